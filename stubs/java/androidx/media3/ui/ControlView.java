// Stand-in for media3's control view as the app's listeners use it, over the real Player.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lei.tv.R;

import java.util.Arrays;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ControlsHelper;
import app.ui.listeners.PlayerLayoutListener;
import app.ui.listeners.TrackClickListener;

public class ControlView extends FrameLayout {

    public Player player;
    public final RecyclerView list;
    public final PopupWindow popup;
    public final int margin;
    public final SpeedAdapter speedAdapter;
    public final AudioAdapter audioAdapter;
    public final Rows menu;
    public final View settingsButton;
    public final ImageView cover;
    public final DefaultTimeBar timeBar;

    public ControlView(Context context, Player player) {
        super(context);
        this.player = player;
        speedAdapter = new SpeedAdapter(this);
        audioAdapter = new AudioAdapter(this);
        menu = new Rows(this, new String[]{"1.0x", audioAdapter.texts[0]}, -1);
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this);
        addView(cover = new ImageView(context), 0);
        cover.setVisibility(GONE);
        addView(timeBar = new DefaultTimeBar(context), findViewById(R.id.exo_progress_placeholder).getLayoutParams());
        settingsButton = findViewById(R.id.exo_settings);
        settingsButton.setOnClickListener(new ActionClickListener(this, 0));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(Color.WHITE);
        popup = new PopupWindow(list, -2, -2, true);
        margin = getResources().getDimensionPixelSize(R.dimen.exo_settings_offset);
        addOnLayoutChangeListener(new PlayerLayoutListener(this, 0));
        new ControlsHelper(this);
    }

    public void reset() {
        popup.dismiss();
        cover.setVisibility(GONE);
    }

    public void resizePopup() {
        list.measure(0, 0);
        popup.setWidth(Math.min(list.getMeasuredWidth(), getWidth() - 2 * margin));
        popup.setHeight(Math.min(list.getMeasuredHeight(), getHeight() - 2 * margin));
    }

    public void showPopup(RecyclerView.Adapter<?> adapter, View anchor) {
        list.setAdapter(adapter);
        resizePopup();
        popup.dismiss();
        popup.showAsDropDown(anchor, getWidth() - popup.getWidth() - margin, -popup.getHeight() - margin);
    }

    public static void showSettings(ControlView view) {
        view.showPopup(view.menu, view.settingsButton);
    }

    public static void setPlaybackSpeed(ControlView view, float speed) {
        view.player.setPlaybackSpeed(speed);
        view.speedAdapter.checked = Arrays.binarySearch(view.speedAdapter.speeds, speed);
        view.menu.texts[0] = speed + "x";
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {

        public final ControlView controlView;

        RowHolder(ControlView view, View row) {
            super(row);
            controlView = view;
        }
    }

    /** Text rows, the checked one activated. */
    public static class Rows extends RecyclerView.Adapter<RowHolder> {

        public final ControlView controlView;
        public final String[] texts;
        public int checked;

        Rows(ControlView view, String[] rows, int checked) {
            controlView = view;
            texts = rows;
            this.checked = checked;
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RowHolder(controlView, LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            ((TextView) holder.itemView).setText(texts[position]);
            holder.itemView.setActivated(position == checked);
            holder.itemView.setOnClickListener(this instanceof SpeedAdapter ? new TrackClickListener(this, position, 0)
                    : this instanceof AudioAdapter ? new ActionClickListener(this, 1) : new ActionClickListener(holder, 2));
        }
    }

    public static final class SpeedAdapter extends Rows {

        /**
         * The media3 control view also offers 0.25x; this list starts at 0.5x, so every row index
         * here is one lower.
         */
        public final float[] speeds = {0.5f, 0.75f, 1, 1.25f, 1.5f, 2};

        SpeedAdapter(ControlView view) {
            super(view, new String[]{"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x"}, 2);
        }
    }

    public static final class AudioAdapter extends Rows {

        AudioAdapter(ControlView view) {
            super(view, new String[]{view.getResources().getString(R.string.exo_track_selection_auto)}, 0);
        }
    }
}
