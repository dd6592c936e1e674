/*
 * An event posted on the default EventBus; subscribers compare type against the three constants to
 * choose a refresh, a reload or a reset.
 */
package app.player;

import org.greenrobot.eventbus.EventBus;

/** An event for the player screens; type says what changed. */
public final class PlayerUtils {

    /**
     * These values are the only types the helpers post; a subscriber that handles them must use
     * the same numbers.
     */
    public static final int REFRESH = 2;
    public static final int RELOAD = 3;
    public static final int RESET = 4;

    public final int type;

    public PlayerUtils(int type) {
        this.type = type;
    }

    public static void refresh() {
        EventBus.getDefault().post(new PlayerUtils(REFRESH));
    }

    public static void reload() {
        EventBus.getDefault().post(new PlayerUtils(RELOAD));
    }

    public static void reset() {
        EventBus.getDefault().post(new PlayerUtils(RESET));
    }
}
