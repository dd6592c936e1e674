/*
 * Shows a Gson array of objects as text tiles, one per element, each carrying its "url" as the
 * view tag. The single shared listener reads that tag back on click, and GroupCallback replaces
 * items wholesale.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final View.OnClickListener listener;
    public JsonArray items = new JsonArray();
    public int width, height;

    public OptionAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Width and height are read only when a holder is created, so they must be set before the
        // first layout; while still 0 they give zero-sized tiles.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        view.setOnClickListener(listener);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each element must be an object holding both "name" and "url"; a missing key makes get
        // return null and the getAsString call throw.
        JsonObject group = items.get(position).getAsJsonObject();
        ((TextView) holder.itemView).setText(group.get("name").getAsString());
        // The tag is the only link from a tile back to its data, since the listener gets just the
        // clicked view.
        holder.itemView.setTag(group.get("url").getAsString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
