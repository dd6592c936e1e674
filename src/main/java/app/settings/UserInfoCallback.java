/*
 * Handles an API response by reading its code and msg fields. Code 1 clears the stored profile and
 * redraws the fragment from the now-empty session.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiRequest;
import app.util.ToastUtil;
import app.util.UserSession;

// 实现回调接口
public final class UserInfoCallback implements ApiRequest.ApiCallback {
    public final SettingFragment fragment;

    public UserInfoCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code==1){
                UserSession.setUserInfo(null);
                SettingFragment.refreshUserInfo(fragment);
            }
            // The server msg is shown for every parsed response, whatever the code; a response
            // missing code or msg ends in the JSONException handler.
            ToastUtil.show(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public final void onError(String error) {
    }
}
