package app.prefs;

import com.orhanobut.hawk.Hawk;

/** Stores the settings the user picks. */
public final class Logger {

    public static String get(String key) {
        return Hawk.get(key, "");
    }

    /**
     * Writes the same Hawk store that the AppConfig getters read. get returns empty for missing
     * keys.
     */
    public static void put(String key, Object value) {
        Hawk.put(key, value);
    }
}
