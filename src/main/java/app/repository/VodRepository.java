/*
 * Keeps a separately picked video config in a singleton and saves watch history. Loading does not
 * touch "config_url", so the default config is unchanged.
 */
package app.repository;

import com.google.gson.JsonObject;
import com.lvdoui.android.phone.db.AppDatabase;

import app.model.HistoryRecord;
import app.model.PlayItem;
import app.net.ResponseCallback;

/** The video config picked on its own, and the watch history. */
public final class VodRepository {

    private static VodRepository instance;
    public JsonObject data;

    public static VodRepository get() {
        if (instance == null) instance = new VodRepository();
        return instance;
    }

    public static void loadItem(PlayItem item, ResponseCallback callback) {
        // data is replaced only on success; a failed load keeps the previous value.
        SourceRepository.fetch(item.getUrl(), json -> get().data = json, callback);
    }

    public void saveHistory(HistoryRecord item) {
        // Writes to the "history" table.
        AppDatabase.get().insert("history", item);
    }
}
