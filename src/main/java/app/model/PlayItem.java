package app.model;

import com.orhanobut.hawk.Hawk;

import app.settings.PayFragmentBinder;

/** A config to load, or a video to play: its url, name and type. */
public class PlayItem {

    public String url;
    public String name;
    public int type;
    /**
     * Gson skips transient fields, so the binder is never serialized, and each item gets its own.
     */
    public final transient PayFragmentBinder binder = new PayFragmentBinder();

    public static PlayItem create(String url, int type) {
        PlayItem item = new PlayItem();
        item.url = url;
        item.type = type;
        return item;
    }

    /** The config that loaded last. */
    public static PlayItem createDefault() {
        // config_url is written only after a config loads. Before that, the url is empty.
        return create(Hawk.get("config_url", ""), 0);
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public PayFragmentBinder getBinder() {
        return binder;
    }
}
