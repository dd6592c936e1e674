package app.databinding;

import android.app.Activity;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lei.tv.R;

/** activity_list: a list with its buttons, for the keep, collect and history screens. */
public final class ListBinding {

    public final Button delete, source;
    public final RecyclerView recycler;

    public ListBinding(Activity activity) {
        activity.setContentView(R.layout.activity_list);
        delete = activity.findViewById(R.id.delete);
        source = activity.findViewById(R.id.source);
        recycler = activity.findViewById(R.id.recycler);
    }
}
