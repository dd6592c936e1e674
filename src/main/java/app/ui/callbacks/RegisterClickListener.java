/*
 * Dialog button listener that registers the account and password it was built with. It sends a
 * signed POST to the register endpoint, and RegisterCallback handles the reply.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.lvdoui.android.phone.ui.activity.LoginActivity;
import com.orhanobut.hawk.Hawk;

import app.net.ApiRequest;
import app.util.SignUtil;

public final class RegisterClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    /**
     * Needs at least two entries, account first and password second, or reading them throws;
     * lengths are not checked here.
     */
    public final String[] accounts;

    public RegisterClickListener(LoginActivity activity, String[] accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 执行注册请求
        String account = accounts[0];
        String password = accounts[1];
        ApiRequest request = new ApiRequest();
        RegisterCallback callback = new RegisterCallback(activity, accounts);
        String code = Hawk.get("mark_code", "");
        // Built as in the login click: account abcdef, password 123456 and code X1 give
        // abcdefabcdef123456X1 to sign.
        String signStr = account + account + password + code;
        // 填充参数
        request.params.put("account", account);
        request.params.put("username", account);
        request.params.put("password", password);
        request.params.put("markCode", code);
        request.params.put("sign", SignUtil.sign(signStr));
        // 发起请求
        request.post("api/user/register", null, request.params, callback);
    }
}
