/*
 * Handles a long press: only kind 2 reacts, by posting a sign-out request with the stored token
 * and letting UserInfoCallback handle the reply.
 */
package app.contract;

import android.view.View;

import com.orhanobut.hawk.Hawk;

import app.net.ApiRequest;
import app.settings.SettingFragment;
import app.settings.UserInfoCallback;

/** A long press on the account header (kind 2) signs out on the server. */
public final class SettingContractLongClickListener implements View.OnLongClickListener {

    public final SettingFragment fragment;
    public final int kind;

    public SettingContractLongClickListener(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false for other kinds leaves the long press unconsumed, so other handlers
        // still receive it.
        if (kind != 2) return false;
        ApiRequest request = new ApiRequest();
        // request.params is a new, empty map, so the form body carries no fields and only the
        // token header identifies the user.
        request.post("api/user/logout", Hawk.get("user_token", ""), request.params, new UserInfoCallback(fragment));
        return true;
    }
}
