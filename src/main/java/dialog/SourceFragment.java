/*
 * Shows the sites from CollectActivity as a multiple-choice list, with the selection stored under
 * the Hawk key sources checked. The list is followed by an apply button of kind 12 and the close
 * button. A tap toggles that site in the adapter's selected list and sets changed, and applying
 * passes the selection on to be stored.
 */
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lvdoui.android.phone.ui.activity.CollectActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/** Picks the sites to collect from; applying stores them. */
public final class SourceFragment extends SheetFragment {

    public boolean changed;
    public Adapter adapter;

    @Override
    public void addRows(LinearLayout sheet) {
        ListView list = new ListView(sheet.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The adapter keeps the list read from Hawk as its selection, and taps edit that same
        // list.
        list.setAdapter(adapter = new Adapter(sheet.getContext(), Hawk.get("sources", new ArrayList<>())));
        // Check marks come from the stored list. A stored site that is absent from sites stays
        // selected but has no row.
        for (int i = 0; i < adapter.getCount(); i++) list.setItemChecked(i, adapter.selected.contains(adapter.getItem(i)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            changed = true;
            // remove returns false when the site was absent, so this one call unchecks a present
            // site and adds an absent one.
            if (!adapter.selected.remove(adapter.getItem(position))) adapter.selected.add(adapter.getItem(position));
        });
        sheet.addView(list);
        sheet.addView(button(sheet, "应用", 12));
    }

    public static final class Adapter extends ArrayAdapter<String> {

        public final List<String> selected;

        public Adapter(Context context, List<String> selected) {
            super(context, android.R.layout.simple_list_item_multiple_choice, CollectActivity.sites());
            this.selected = selected;
        }

        public List<String> getSelected() {
            return selected;
        }
    }
}
