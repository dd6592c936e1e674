/*
 * Gathers a ControlView's child views, wires its layout listener and overflow buttons, and
 * refreshes the controls once at construction. The layout listener and ViewUpdateRunnable share
 * this object's fields: the view references, shownButtons, isMinimalMode and uxState. Both
 * overflow buttons share one listener kind, and handleClick tells them apart by identity.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.media3.ui.ControlView;

import com.lei.tv.R;

import java.util.ArrayList;

/** ControlView's layout manager: minimal controls where the full ones don't fit. */
public final class ControlsHelper {

    public final View rootView, timeView, overflowButton, bottomBar, minimalControls, timeBar;
    public final ViewGroup centerControls;
    /**
     * Every child of the center controls plus the bottom bar, gathered once at construction.
     */
    public final ArrayList<View> shownButtons = new ArrayList<>();
    /**
     * Fades the whole control view from transparent to opaque.
     */
    public final Animator animator;
    public boolean isMinimalMode;
    public int uxState;

    public ControlsHelper(ControlView view) {
        rootView = view;
        centerControls = view.findViewById(R.id.exo_center_controls);
        timeView = view.findViewById(R.id.exo_time);
        overflowButton = view.findViewById(R.id.exo_overflow_show);
        bottomBar = view.findViewById(R.id.exo_bottom_bar);
        minimalControls = view.findViewById(R.id.exo_minimal_controls);
        timeBar = view.timeBar;
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
        for (int i = 0; i < centerControls.getChildCount(); i++) shownButtons.add(centerControls.getChildAt(i));
        shownButtons.add(bottomBar);
        view.addOnLayoutChangeListener(new LiveLayoutListener(this, 0));
        overflowButton.setOnClickListener(new ActionClickListener(this, 3));
        view.findViewById(R.id.exo_overflow_hide).setOnClickListener(new ActionClickListener(this, 3));
        // Runs last, after every field is assigned, since the update reads them.
        refreshControls();
    }

    public void refreshControls() {
        // Runs on the calling thread rather than being posted.
        new ViewUpdateRunnable(this, 3).run();
    }

    public void setUxState(int state) {
        uxState = state;
    }

    public boolean hidesInMinimalMode(View view) {
        // Every view except play/pause is hidden in minimal mode.
        return view.getId() != R.id.exo_play_pause;
    }

    public static int widthWithMargins(View view) {
        if (view == null) return 0;
        // The layout params must be MarginLayoutParams or the cast throws; a view 100 wide with
        // margins of 8 and 8 gives 116.
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        return view.getWidth() + params.leftMargin + params.rightMargin;
    }

    public static int heightWithMargins(View view) {
        if (view == null) return 0;
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        return view.getHeight() + params.topMargin + params.bottomMargin;
    }

    /** The overflow buttons swap the basic controls for the extra ones and back. */
    public static void handleClick(ControlsHelper helper, View view) {
        boolean extra = view == helper.overflowButton;
        helper.rootView.findViewById(R.id.exo_basic_controls).setVisibility(extra ? View.GONE : View.VISIBLE);
        // Going back from the extra controls, their scroll view becomes INVISIBLE rather than
        // GONE, so it still takes its layout space.
        helper.rootView.findViewById(R.id.exo_extra_controls_scroll_view).setVisibility(extra ? View.VISIBLE : View.INVISIBLE);
    }
}
