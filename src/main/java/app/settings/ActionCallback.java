package app.settings;

import app.net.ResponseCallback;

/** Shows the new cache size once the cache is cleared. */
public final class ActionCallback extends ResponseCallback {

    public final SettingFragment fragment;

    public ActionCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.refreshCacheSize();
    }
}
