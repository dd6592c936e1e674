/*
 * Runs a UI update for a live-config callback; kind 27 copies the stored EPG text into the
 * activity's EPG view.
 */
package app.ui.callbacks;

/** Kind 27 shows the EPG LiveConfigCallback stored. */
public final class EpgUpdateRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public EpgUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast comes before the kind check, so target must be a LiveConfigCallback whatever
        // the kind.
        LiveConfigCallback callback = (LiveConfigCallback) target;
        if (kind == 27) callback.activity.binding.epg.setText(callback.info.result.text);
    }
}
