/*
 * Passes a successful registration reply, with the account and password array, to the same
 * LoginActivity handler that login uses; errors are only logged.
 */
package app.ui.callbacks;

import android.util.Log;

import com.lvdoui.android.phone.ui.activity.LoginActivity;

import app.net.ApiRequest;

public final class RegisterCallback implements ApiRequest.ApiCallback {
    public final LoginActivity activity;
    /**
     * Index 0 is the account, index 1 the password.
     */
    public final String[] accounts;

    public RegisterCallback(LoginActivity activity, String[] accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public void onSuccess(String response) {
        // 交给登录页处理返回结果
        LoginActivity.handleResponse(activity, response, accounts);
    }

    @Override
    public void onError(String errorMessage) {
        Log.d("TAG", "error: " + errorMessage);
    }
}
