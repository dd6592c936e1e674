/*
 * Reads playback and network settings from Hawk, falling back to 0 for numeric keys, 1 for cover
 * and an empty string for proxy.
 */
package app.config;

import com.orhanobut.hawk.Hawk;

import app.prefs.Logger;

public final class AppConfig {

    public static int getPlayer() {
        return Hawk.get("player", 0);
    }

    public static void putPlayer(int player) {
        // Logger.put writes the value to Hawk under the same key, so getPlayer returns it on its
        // next read.
        Logger.put("player", player);
    }

    public static int getRender() {
        return Hawk.get("render", 0);
    }

    public static int getSize() {
        return Hawk.get("size", 0);
    }

    public static int getScale() {
        return Hawk.get("scale", 0);
    }

    public static int getDecode() {
        return Hawk.get("decode", 0);
    }

    /** PlayerView's artwork display mode: 0 off, 1 fit, 2 fill. */
    public static int getCoverMode() {
        return Hawk.get("cover", 1);
    }

    public static String getProxy() {
        // An empty value means no proxy; ProxyStore.setProxy maps it to a direct connection.
        return Hawk.get("proxy", "");
    }
}
