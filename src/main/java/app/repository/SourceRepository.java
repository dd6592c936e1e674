/*
 * Holds the current config JSON and reads config urls. fetch reads on a background task, then on
 * the main thread applies the JSON and only after that calls onSuccess, or calls onError on any
 * failure. read takes file: urls from storage below the root and other urls through the shared
 * proxy client. loadItem records the url under "config_url" on success, which createDefault reads
 * back.
 */
package app.repository;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.db.AppDatabase;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.doh.DohProvider;
import app.model.FavoriteRecord;
import app.model.PlayItem;
import app.net.ResponseCallback;
import app.proxy.ProxyStore;
import app.utils.DeviceUtils;
import okhttp3.Request;
import okhttp3.Response;

/** The current config and the reading of config urls. */
public final class SourceRepository {

    private static SourceRepository instance;
    public JsonObject config = new JsonObject();

    public static SourceRepository get() {
        if (instance == null) instance = new SourceRepository();
        return instance;
    }

    public static void loadItem(PlayItem item, ResponseCallback callback) {
        fetch(item.getUrl(), json -> {
            get().config = json;
            // Saved only after a successful parse, so a failed load keeps the previous url as the
            // default.
            Hawk.put("config_url", item.getUrl());
        }, callback);
    }

    public static String getCurrentSource() {
        return PlayItem.createDefault().getUrl();
    }

    /** The system resolver first, then the config's DoH servers. */
    public List<DohProvider> getDohProviders() {
        List<DohProvider> list = new ArrayList<>();
        list.add(DohProvider.fromName("系统"));
        if (config.has("doh")) {
            // Each element is mapped to a DohProvider by its fields. Equality is by name, so a
            // config entry named "系统" equals the first entry.
            for (JsonElement doh : config.getAsJsonArray("doh")) list.add(App.instance.gson.fromJson(doh, DohProvider.class));
        }
        return list;
    }

    public void saveFavorite(FavoriteRecord item) {
        // Writes to the "keep" table that DialogActionListener clears.
        AppDatabase.get().insert("keep", item);
    }

    /** Reads JSON off the main thread, then applies it and tells the callback; no url is an error without a message. */
    public static void fetch(String url, Consumer<JsonObject> apply, ResponseCallback callback) {
        App.execute(() -> {
            try {
                // A null or empty url fails here, before any read.
                if (TextUtils.isEmpty(url)) throw new IOException("");
                // A body that is not a JSON object throws, and the catch below reports it.
                JsonObject json = JsonParser.parseString(read(url)).getAsJsonObject();
                App.post(() -> {
                    // apply runs before onSuccess, so the callback already sees the new data.
                    apply.accept(json);
                    callback.onSuccess();
                });
            } catch (Exception e) {
                App.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    public static String read(String url) throws IOException {
        if (url.startsWith("file:")) return new String(Files.readAllBytes(new File(path(url)).toPath()), StandardCharsets.UTF_8);
        // This call is blocking, so read must run off the main thread; try-with-resources closes
        // the response. The body is returned whatever the HTTP status.
        try (Response response = ProxyStore.get().client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** A file: url is a path below the storage root, as openItem builds it; other urls stay. */
    public static String path(String url) {
        // substring(6) removes "file:/", so "file:/Download/x.json" becomes "Download/x.json"
        // under the root; a null url is returned unchanged.
        return url != null && url.startsWith("file:") ? new File(DeviceUtils.getRootPath(), url.substring(6)).getPath() : url;
    }
}
