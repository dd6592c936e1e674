/*
 * Handles the periodic user-info refresh on the live page. It parses the JSON and saves the
 * session on code 1 or clears it on 401. It marks VIP when the remaining value exceeds the member
 * validity, and pauses playback with a trial-ended prompt when the session is not VIP. Both
 * success and error reschedule the activity's userInfoTask, so each reply keeps the refresh loop
 * running.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import app.model.UserInfo;
import app.net.ApiRequest;
import app.util.ToastUtil;
import app.util.UserSession;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.ui.activity.LiveActivity;
import com.orhanobut.hawk.Hawk;

/**
 * 直播页用户信息回调，处理VIP状态并更新UI
 */
public final class LiveUserInfoCallback implements ApiRequest.ApiCallback {

    public final LiveActivity activity;

    public LiveUserInfoCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userInfoJson) {
        try {
            Log.d("LiveActivity", "视频页刷新用户数据: " + userInfoJson);
            
            UserInfo userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
            // Stays 0 unless the code is 1, so for other codes the comparison below passes only
            // for a negative validity.
            long userRemainder = 0;
            
            if (userInfo != null) {
                if (userInfo.getCode() == 1) {
                    // 请求成功，保存用户信息
                    UserSession.setUserInfo(userInfo);
                    userRemainder = userInfo.getData().getUser().getRemainder();
                } else if (userInfo.getCode() == 401) {
                    // token失效，清除会话
                    UserSession.setUserInfo(null);
                    ToastUtil.show("token已失效~请重新登录!");
                }
                
                String userMemberValidity = userInfo.getMemberValidity();
                // Example: remainder 30 and validity "7" store VIP as true. A failed comparison
                // leaves the stored flag as it was, since this branch never writes false.
                if (userRemainder > Integer.parseInt(userMemberValidity)) {
                    Log.d("LiveActivity", "upUserInfo: 刷新会员后是VIP");
                    Hawk.put("user_is_vip", true);
                }
            }
        } catch (JsonSyntaxException e) {
            e.fillInStackTrace();
            // A malformed body stores VIP as false before the check below.
            Hawk.put("user_is_vip", false);
        }
        
        // 非VIP时显示试看结束提示
        if (!UserSession.isVip()) {
            activity.pausePlayback();
            activity.binding.trialTip.vipButton.setText("开通会员");
            activity.binding.trialTip.message.setText("试看结束!观看完整版需要会员或观看广告");
            activity.binding.trialTip.layout.setVisibility(View.VISIBLE);
            
            // The ad button is only hidden here, never shown again, when ads are not allowed.
            if (!UserSession.canWatchAd()) {
                activity.binding.trialTip.adButton.setVisibility(View.GONE);
            }
        }
        
        // 五分钟后再次执行
        App.postDelayed(activity.userInfoTask, 300000L);
    }

    @Override
    public void onError(String error) {
        activity.pausePlayback();
        ToastUtil.show(error);
        Log.d("LiveActivity", "请求失败: " + error);
        Hawk.put("user_is_vip", false);
        // Rescheduling on error too keeps the refresh going after a failed request.
        App.postDelayed(activity.userInfoTask, 300000L);
    }
}
