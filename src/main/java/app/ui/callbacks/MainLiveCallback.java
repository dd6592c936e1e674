/*
 * Opens the live screen from the main activity once the response reports success; other outcomes
 * keep ResponseCallback's behavior.
 */
package app.ui.callbacks;

import com.lvdoui.android.phone.ui.activity.LiveActivity;
import com.lvdoui.android.phone.ui.activity.MainActivity;

import app.net.ResponseCallback;

/**
 * 主界面直播回调，打开直播界面
 */
public final class MainLiveCallback extends ResponseCallback {

    public final MainActivity activity;

    public MainLiveCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // 打开直播界面
        LiveActivity.start(activity);
    }
}
