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

public class b_2 extends FrameLayout {

    public Player r0;
    public final RecyclerView list;
    public final PopupWindow k;
    public final int l;
    public final d_2 g;
    public final a_2 i;
    public final Rows f;
    public final View J;
    public final ImageView cover;
    public final DefaultTimeBar timeBar;

    public b_2(Context context, Player player) {
        super(context);
        r0 = player;
        g = new d_2(this);
        i = new a_2(this);
        f = new Rows(this, new String[]{"1.0x", i.b[0]}, -1);
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this);
        addView(cover = new ImageView(context), 0);
        cover.setVisibility(GONE);
        addView(timeBar = new DefaultTimeBar(context), findViewById(R.id.exo_progress_placeholder).getLayoutParams());
        J = findViewById(R.id.exo_settings);
        J.setOnClickListener(new ActionClickListener(this, 0));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(Color.WHITE);
        k = new PopupWindow(list, -2, -2, true);
        l = getResources().getDimensionPixelSize(R.dimen.exo_settings_offset);
        addOnLayoutChangeListener(new PlayerLayoutListener(this, 0));
        new ControlsHelper(this);
    }

    public void reset() {
        k.dismiss();
        cover.setVisibility(GONE);
    }

    public void s() {
        list.measure(0, 0);
        k.setWidth(Math.min(list.getMeasuredWidth(), getWidth() - 2 * l));
        k.setHeight(Math.min(list.getMeasuredHeight(), getHeight() - 2 * l));
    }

    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
        list.setAdapter(adapter);
        s();
        k.dismiss();
        k.showAsDropDown(anchor, getWidth() - k.getWidth() - l, -k.getHeight() - l);
    }

    public static void a(b_2 view) {
        view.e(view.f, view.J);
    }

    public static void b(b_2 view, float speed) {
        view.r0.setPlaybackSpeed(speed);
        view.g.c = Arrays.binarySearch(view.g.b, speed);
        view.f.b[0] = speed + "x";
    }

    public static final class f_2 extends RecyclerView.ViewHolder {

        public final b_2 this$0;

        f_2(b_2 view, View row) {
            super(row);
            this$0 = view;
        }
    }

    /** Text rows b, the one at c checked. */
    public static class Rows extends RecyclerView.Adapter<f_2> {

        public final b_2 this$0;
        public final String[] b;
        public int c;

        Rows(b_2 view, String[] rows, int checked) {
            this$0 = view;
            b = rows;
            c = checked;
        }

        @Override
        public int getItemCount() {
            return b.length;
        }

        @Override
        public f_2 onCreateViewHolder(ViewGroup parent, int type) {
            return new f_2(this$0, LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
        }

        @Override
        public void onBindViewHolder(f_2 holder, int position) {
            ((TextView) holder.itemView).setText(b[position]);
            holder.itemView.setActivated(position == c);
            holder.itemView.setOnClickListener(this instanceof d_2 ? new TrackClickListener(this, position, 0)
                    : this instanceof a_2 ? new ActionClickListener(this, 1) : new ActionClickListener(holder, 2));
        }
    }

    /** The speeds b hide the row texts. */
    public static final class d_2 extends Rows {

        public final float[] b = {0.5f, 0.75f, 1, 1.25f, 1.5f, 2};

        d_2(b_2 view) {
            super(view, new String[]{"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x"}, 2);
        }
    }

    public static final class a_2 extends Rows {

        public final b_2 this$0$;

        a_2(b_2 view) {
            super(view, new String[]{view.getResources().getString(R.string.exo_track_selection_auto)}, 0);
            this$0$ = view;
        }
    }
}
