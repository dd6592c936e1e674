/*
 * Caches the live config JSON in a singleton. load answers at once when data is cached; otherwise
 * it reads the picked item's url, or the last loaded config's url, and stores the result.
 */
package app.repository;

import com.google.gson.JsonObject;

import app.model.PlayItem;
import app.net.ResponseCallback;

/** The live config: the picked live item's, or else the current config's "lives". */
public final class LiveRepository {

    private static LiveRepository instance;
    public JsonObject data;
    public PlayItem item;

    public static LiveRepository get() {
        if (instance == null) instance = new LiveRepository();
        return instance;
    }

    public void setItem(PlayItem item) {
        this.item = item;
    }

    public void load(ResponseCallback callback) {
        if (data != null) {
            callback.onSuccess();
            return;
        }
        // fetch stores data before calling onSuccess. A failure leaves data null, so the next load
        // tries again.
        SourceRepository.fetch((item != null ? item : PlayItem.createDefault()).getUrl(), json -> data = json, callback);
    }
}
