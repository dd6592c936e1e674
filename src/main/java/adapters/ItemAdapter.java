/*
 * Lists the names of the entries in a PlayItem's binder, highlighting the selected row. Each bind
 * hands its row position to a TrackClickListener of kind 1.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PlayItem;
import app.ui.listeners.TrackClickListener;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
    }

    public final PlayItem item;
    public final Listener listener;
    /**
     * -1 matches no position, so no row is activated until a caller sets an index.
     */
    public int selected = -1;

    public ItemAdapter(PlayItem item, Listener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of this platform layout is a TextView with an activated-state background, which
        // is why the bind step can cast it and toggle setActivated.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_activated_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(item.getBinder().getItems().get(position).getName());
        holder.itemView.setActivated(position == selected);
        // A fresh listener is made on each bind, so it always carries the holder's current
        // position rather than a stale one.
        holder.itemView.setOnClickListener(new TrackClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        // The count is read live from the binder, so the binder's list must not change without
        // notifying this adapter.
        return item.getBinder().getItems().size();
    }
}
