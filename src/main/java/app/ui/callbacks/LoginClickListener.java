/*
 * Login page click handler: kind 0 closes the activity, and any other kind reads and checks the
 * account and password fields. Valid input sends a signed POST to the login endpoint, with
 * LoginCallback handling the reply; invalid input ends in a toast instead.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.lvdoui.android.phone.ui.activity.LoginActivity;
import com.orhanobut.hawk.Hawk;

import app.net.ApiRequest;
import app.util.SignUtil;
import app.util.ToastUtil;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0：关闭页面；其他：执行登录逻辑
        switch (kind) {case 0: activity.finish(); break; default:
                String account = activity.binding.account.getText().toString();
                String password = activity.binding.password.getText().toString();
                // Stays empty only on the valid path, which returns before the toast.
                String errorMessage = "";
                // 验证输入是否合法
                if (account.length() < 6) {
                    // Checks run in order, so a 3-character account with a 2-character password
                    // reports only the account error.
                    errorMessage = "账号需要6位及以上";
                } else if (password.length() < 6) {
                    errorMessage = "密码需要6位及以上";
                } else if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    errorMessage = "账号或密码不能为空";
                } else {
                    // 输入合法，构建参数并发起请求
                    String[] params = {account, password};
                    ApiRequest request = new ApiRequest();
                    String acc = params[0];
                    String pwd = params[1];
                    LoginCallback callback = new LoginCallback(activity, params);
                    // Falls back to an empty string when no mark code is stored, so the request is
                    // still sent.
                    String code = Hawk.get("mark_code", "");
                    // Account twice, then password, then mark code: account abcdef, password
                    // 123456 and code X1 give abcdefabcdef123456X1 to sign.
                    String signStr = acc + acc + pwd + code;
                    // 填充参数
                    request.params.put("account", acc);
                    request.params.put("username", acc);
                    request.params.put("password", pwd);
                    request.params.put("markCode", code);
                    request.params.put("sign", SignUtil.sign(signStr));
                    // 发起请求
                    request.post("api/user/login", null, request.params, callback);
                    return;
                }
                // 输入不合法，显示错误提示
                ToastUtil.show(errorMessage); break;}
    }
}
