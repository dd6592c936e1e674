package app.ui.listeners;

import android.view.View;

import com.lvdoui.android.phone.ui.activity.VideoActivity;

import java.util.Objects;

/**
 * Kind 0 expects a b_2 target. Any other kind expects a VideoActivity and hands off to its display
 * helper.
 */
public final class PlayerLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public PlayerLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                androidx.media3.ui.b_2 controlView = (androidx.media3.ui.b_2) this.target;
                Objects.requireNonNull(controlView);
                // Acts only on a real size change while popup k is showing. It right-aligns k
                // inset by l, for example 1080 - 400 - 24 = 656. The -1 values keep the popup's
                // current size.
                if (!(right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) && controlView.k.isShowing()) {
                    controlView.s();
                    controlView.k.update(view, (controlView.getWidth() - controlView.k.getWidth()) - controlView.l, (-controlView.k.getHeight()) - controlView.l, -1, -1);
                    return;
                }
                return;
            default:
                VideoActivity videoActivity = (VideoActivity) this.target;
                videoActivity.displayHelper.onLayout(videoActivity, view);
                return;
        }
    }
}
