/*
 * Signs a user in. LoginClickListener kinds 0 and 1 handle the close and login buttons, and
 * handleResponse acts on the reply code. Code 1 stores the token and user and closes the screen,
 * 404 offers registration, and any other code toasts the server message.
 */
package com.lvdoui.android.phone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lei.tv.R;
import com.lvdoui.android.phone.App;
import com.orhanobut.hawk.Hawk;

import app.model.UserInfo;
import app.ui.callbacks.DismissClickListener;
import app.ui.callbacks.LoginClickListener;
import app.ui.callbacks.RegisterClickListener;
import app.ui.listeners.ActionClickListener;
import app.util.ToastUtil;
import app.util.UserSession;
import widget.PasswordToggle;

public class LoginActivity extends AppCompatActivity {

    public final Binding binding = new Binding();

    public static final class Binding {
        public EditText account, password;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        binding.account = findViewById(R.id.account);
        binding.password = findViewById(R.id.password);
        findViewById(R.id.close).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.login).setOnClickListener(new LoginClickListener(this, 1));
        PasswordToggle eye = findViewById(R.id.eye);
        // The toggle gets its field before refreshIcon, so the icon matches the field's state.
        eye.editText = binding.password;
        eye.setOnClickListener(new ActionClickListener(eye, 5));
        eye.refreshIcon();
    }

    public static void handleResponse(LoginActivity activity, String json, String[] accounts) {
        JsonObject answer = App.instance.gson.fromJson(json, JsonObject.class);
        int code = answer.get("code").getAsInt();
        if (code == 1) {
            // The token comes from data.token and is saved before the user info.
            Hawk.put("user_token", answer.getAsJsonObject("data").get("token").getAsString());
            // Gson maps the whole response body onto UserInfo.
            UserSession.setUserInfo(App.instance.gson.fromJson(json, UserInfo.class));
            activity.finish();
        } else if (code == 404) {
            // The accounts array goes to the register listener, so registration uses the same
            // input.
            new AlertDialog.Builder(activity).setMessage("账号不存在，是否注册？")
                    .setPositiveButton("注册", new RegisterClickListener(activity, accounts))
                    .setNegativeButton(R.string.dialog_negative, DismissClickListener.LOGIN_DISMISS).show();
        } else {
            // A reply without msg makes this line throw.
            ToastUtil.show(answer.get("msg").getAsString());
        }
    }
}
