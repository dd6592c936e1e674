/*
 * Shows watch-history records as centred text tiles of a fixed size. A click hands the bound
 * record to ItemProvider, which turns it into a PlayItem and opens the video screen.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.HistoryRecord;
import app.settings.ItemProvider;

/** The history card: one tile of width x height per watched video. */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final, so callers fill or clear it in place and must notify the adapter themselves.
     */
    public final List<HistoryRecord> items = new ArrayList<>();
    public final ItemProvider provider;
    public int width;
    public int height;

    public HistoryAdapter(ItemProvider provider) {
        this.provider = provider;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Width and height apply only to holders created after they are set, so assign them before
        // the list first lays out.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryRecord item = items.get(position);
        ((TextView) holder.itemView).setText(item.name);
        // The lambda captures the record rather than the position, so a click opens the video that
        // was bound even if the list shifts later.
        holder.itemView.setOnClickListener(view -> provider.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
