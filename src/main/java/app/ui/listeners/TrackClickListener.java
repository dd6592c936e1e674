/*
 * Handles taps on rows of two player lists. Kind 0 applies a playback speed from the speed popup
 * and closes it. Other kinds select an item in an ItemAdapter, clamp the binder's position,
 * restart playback through the VideoActivity controller and redraw every row.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.ControlView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;

import com.lvdoui.android.phone.ui.activity.VideoActivity;

import app.settings.PayFragmentBinder;

/**
 * Kind 0 needs a SpeedAdapter. Any other kind needs an ItemAdapter whose listener is a
 * VideoActivity, or the casts throw.
 */
public final class TrackClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> adapter;
    public final int kind;
    /**
     * The row index captured when the listener was created, used unchanged at click time.
     */
    public final int position;

    public TrackClickListener(RecyclerView.Adapter<?> adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ControlView.SpeedAdapter speedAdapter = (ControlView.SpeedAdapter) this.adapter;
                int index = this.position;
                // Tapping the checked index keeps the speed but still dismisses the popup.
                if (index != speedAdapter.checked) {
                    ControlView.setPlaybackSpeed(speedAdapter.controlView, speedAdapter.speeds[index]);
                }
                speedAdapter.controlView.popup.dismiss();
                return;
            default:
                ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                int selected = itemAdapter.selected = this.position;
                PayFragmentBinder binder = itemAdapter.item.getBinder();
                // Clamped to the last index: position 5 with 3 items gives 2, and an empty list
                // gives -1.
                binder.position = Math.min(selected, binder.getItems().size() - 1);
                VideoActivity activity = (VideoActivity) itemAdapter.listener;
                // Resumes from the record's saved position, or passes -1 when it has none.
                activity.controller.play(itemAdapter.item, activity.session, activity.getRecord().hasPosition() ? activity.getRecord().getPosition().intValue() : -1);
                activity.binding.control.reset();
                // Rebinds every row so that both the old and the new selection redraw.
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount());
                return;
        }
    }
}
