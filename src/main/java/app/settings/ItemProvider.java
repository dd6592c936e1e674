/*
 * Turns a history record into a type-0 PlayItem with the record's url and name, then starts
 * VideoActivity from the fragment's activity.
 */
package app.settings;

import com.lvdoui.android.phone.ui.activity.VideoActivity;

import app.model.HistoryRecord;
import app.model.PlayItem;

/** Opens a history tile's video. */
public final class ItemProvider {

    public final SettingFragment fragment;

    public ItemProvider(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(HistoryRecord record) {
        // Only url and name are copied; the saved position is not passed on.
        PlayItem item = PlayItem.create(record.url, 0);
        item.name = record.name;
        // requireActivity throws if the fragment is not attached at click time.
        VideoActivity.start(fragment.requireActivity(), item);
    }
}
