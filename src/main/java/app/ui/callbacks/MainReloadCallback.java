/*
 * Reloads the main activity's home content when the response reports success; other outcomes keep
 * the base behavior.
 */
package app.ui.callbacks;

import com.lvdoui.android.phone.ui.activity.MainActivity;

import app.net.ResponseCallback;

public final class MainReloadCallback extends ResponseCallback {
    public final MainActivity activity;

    public MainReloadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadHome();
    }
}
