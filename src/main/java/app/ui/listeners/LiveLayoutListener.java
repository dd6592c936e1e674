/*
 * Keeps player controls matched to their available space and hands other layout changes to a live
 * screen. Kind 0 measures the root view's content area against the controls' footprint and flips
 * ControlsHelper.isMinimalMode when the result changes. It then posts ViewUpdateRunnable work
 * instead of changing views inside the layout callback. Any other kind calls
 * LiveActivity.displayHelper.onLayout.
 */
package app.ui.listeners;

import android.view.View;

import com.lvdoui.android.phone.ui.activity.LiveActivity;

public final class LiveLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LiveLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ControlsHelper controlsHelper = (ControlsHelper) this.target;
                // Space inside the root's padding, the area the controls must fit in.
                int width = (controlsHelper.rootView.getWidth() - controlsHelper.rootView.getPaddingLeft()) - controlsHelper.rootView.getPaddingRight();
                int height = (controlsHelper.rootView.getHeight() - controlsHelper.rootView.getPaddingBottom()) - controlsHelper.rootView.getPaddingTop();
                int centerWidth = ControlsHelper.widthWithMargins(controlsHelper.centerControls);
                int horizontalPadding = controlsHelper.centerControls != null ? controlsHelper.centerControls.getPaddingLeft() + controlsHelper.centerControls.getPaddingRight() : 0;
                int centerHeight = ControlsHelper.heightWithMargins(controlsHelper.centerControls);
                int verticalPadding = controlsHelper.centerControls != null ? controlsHelper.centerControls.getPaddingTop() + controlsHelper.centerControls.getPaddingBottom() : 0;
                boolean widthChanged = false;
                // The controls fit when the width beats the wider of the padded-out center
                // controls and time plus overflow, and the height beats the center height plus two
                // bottom bars. Example: width 1000 > max(600-40, 120+48) = 560 and height 300 >
                // (200-20) + 2*48 = 276.
                boolean fits = width > Math.max(centerWidth - horizontalPadding, ControlsHelper.widthWithMargins(controlsHelper.timeView) + ControlsHelper.widthWithMargins(controlsHelper.overflowButton)) && height > (centerHeight - verticalPadding) + (ControlsHelper.heightWithMargins(controlsHelper.bottomBar) * 2);
                if (controlsHelper.isMinimalMode != (!fits)) {
                    controlsHelper.isMinimalMode = !fits;
                    // Posted only when the mode flips. Kind 3 reapplies visibility, margins and
                    // scrubber for the new mode.
                    view.post(new ViewUpdateRunnable(controlsHelper, 3));
                }
                if (right - left != oldRight - oldLeft) {
                    widthChanged = true;
                }
                if (!controlsHelper.isMinimalMode && widthChanged) {
                    // A width change in full mode posts kind 2, which sets uxState to 2.
                    view.post(new ViewUpdateRunnable(controlsHelper, 2));
                    return;
                }
                return;
            default:
                LiveActivity liveActivity = (LiveActivity) this.target;
                liveActivity.displayHelper.onLayout(liveActivity, view);
                return;
        }
    }
}
