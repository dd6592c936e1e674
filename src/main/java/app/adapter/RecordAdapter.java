/*
 * Displays plain names and keeps two flags: a layout mode, grid by default, and a delete mode.
 * Both setters store the flag and redraw every row.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Names in a grid (view type 3) or a list (2); in delete mode each is marked for deletion. */
public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> items = new ArrayList<>();
    public boolean deleting;
    /**
     * Starts at 3, so isGrid is true until setViewType is called with another value.
     */
    private int viewType = 3;

    public boolean isGrid() {
        return viewType == 3;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        // A full data-set change is needed because the mode applies to every row, not to one
        // position.
        notifyDataSetChanged();
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
        // Rebinding all rows adds the deletion mark to each name, or removes it when delete mode
        // ends.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(deleting ? "✕ " + items.get(position) : items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
