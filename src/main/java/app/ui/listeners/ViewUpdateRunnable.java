/*
 * Runs one deferred UI step on a ControlsHelper, chosen by kind: 0 refreshes the controls, 1
 * starts its animator, 2 sets uxState to 2, and any other value applies the current minimal mode
 * to the views. That last path shows or hides the minimal controls, sets the time bar's bottom
 * margin, hides or shows its scrubber and sets each shown button's visibility. It reads
 * isMinimalMode and uxState when it runs, not when it is posted.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.lei.tv.R;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final ControlsHelper owner;

    public ViewUpdateRunnable(ControlsHelper controlsHelper, int kind) {
        this.kind = kind;
        this.owner = controlsHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.refreshControls();
                return;
            case 1:
                this.owner.animator.start();
                return;
            case 2:
                this.owner.setUxState(2);
                return;
            default:
                ControlsHelper controlsHelper = this.owner;
                View view = controlsHelper.minimalControls;
                if (view != null) {
                    // INVISIBLE keeps the view's space.
                    view.setVisibility(controlsHelper.isMinimalMode ? View.VISIBLE : View.INVISIBLE);
                }
                if (controlsHelper.timeBar != null) {
                    // Full mode uses this dimension as the time bar's bottom margin, and minimal
                    // mode uses 0.
                    int dimensionPixelSize = controlsHelper.rootView.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) controlsHelper.timeBar.getLayoutParams();
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = controlsHelper.isMinimalMode ? 0 : dimensionPixelSize;
                        // Setting the params back makes the view lay out again with the new
                        // margin.
                        controlsHelper.timeBar.setLayoutParams(marginLayoutParams);
                    }
                    View timeBarView = controlsHelper.timeBar;
                    if (timeBarView instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBarView;
                        // Minimal mode calls hideScrubber(true), and uxState 1 calls hideScrubber(false).
                        // uxState 3 leaves the bar as it is. Any other state shows the scrubber at once.
                        if (controlsHelper.isMinimalMode) {
                            defaultTimeBar.hideScrubber(true);
                        } else {
                            int uxState = controlsHelper.uxState;
                            if (uxState == 1) {
                                defaultTimeBar.hideScrubber(false);
                            } else if (uxState != 3) {
                                defaultTimeBar.showScrubber();
                            }
                        }
                    }
                }
                // A button becomes invisible only in minimal mode when hidesInMinimalMode accepts
                // it. Leaving minimal mode makes every shown button visible again.
                for (View next : controlsHelper.shownButtons) {
                    next.setVisibility(controlsHelper.isMinimalMode && controlsHelper.hidesInMinimalMode(next) ? View.INVISIBLE : View.VISIBLE);
                }
                return;
        }
    }
}
