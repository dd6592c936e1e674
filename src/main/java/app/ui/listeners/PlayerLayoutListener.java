package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.ControlView;

import com.lvdoui.android.phone.ui.activity.VideoActivity;

import java.util.Objects;

/**
 * Kind 0 expects a ControlView. Any other kind expects a VideoActivity and hands off to its display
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
                ControlView controlView = (ControlView) this.target;
                Objects.requireNonNull(controlView);
                // Acts only on a real size change while the popup is showing. It right-aligns it
                // inset by margin, for example 1080 - 400 - 24 = 656. The -1 values keep the popup's
                // current size.
                if (!(right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) && controlView.popup.isShowing()) {
                    controlView.resizePopup();
                    controlView.popup.update(view, (controlView.getWidth() - controlView.popup.getWidth()) - controlView.margin, (-controlView.popup.getHeight()) - controlView.margin, -1, -1);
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
