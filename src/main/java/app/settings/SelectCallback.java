/*
 * Reports on a settings config load. Success runs the fragment's pending action. Failure closes
 * the loading dialog, then toasts the message.
 */
package app.settings;

import app.net.ResponseCallback;
import app.util.ToastUtil;

/** The outcome of a config the settings page loads. */
public final class SelectCallback extends ResponseCallback {

    public final SettingFragment fragment;

    public SelectCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        SettingFragment.runPendingAction(fragment);
    }

    @Override
    public void onError(String msg) {
        ToastUtil.dismissLoading();
        ToastUtil.show(msg);
    }
}
