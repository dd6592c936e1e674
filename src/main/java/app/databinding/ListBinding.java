/*
 * Sets up a list screen in one step: it sets the activity's content view, binds the delete button
 * to the given label and listener, and attaches a vertical list with the adapter.
 */
package app.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lei.tv.R;

/** activity_list: a list under its buttons, for the keep, collect and history screens. */
public final class ListBinding {

    public final Button delete, source;
    public final RecyclerView recycler;

    public ListBinding(Activity activity, String action, View.OnClickListener listener, RecyclerView.Adapter<?> adapter) {
        // The content view has to be set first; the lookups below would return null without it.
        activity.setContentView(R.layout.activity_list);
        delete = activity.findViewById(R.id.delete);
        source = activity.findViewById(R.id.source);
        recycler = activity.findViewById(R.id.recycler);
        delete.setText(action);
        delete.setOnClickListener(listener);
        // LinearLayoutManager defaults to a vertical list; the source button is left for the
        // caller to configure.
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
    }
}
