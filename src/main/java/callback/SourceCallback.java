package callback;

import app.net.ResponseCallback;
import app.util.ToastUtil;
import dialog.SourceFragment;
import notify.Notifier;

/** Once the picked sites are stored, the sheet closes and the screen reloads. */
public final class SourceCallback extends ResponseCallback {

    public final SourceFragment fragment;

    public SourceCallback(SourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show("已应用");
        fragment.dismiss();
        // Notifier's listener reloads; CollectActivity's ignores the null payload.
        Notifier.instance.send(null);
    }
}
