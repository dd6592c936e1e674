package app.util;

import com.orhanobut.hawk.Hawk;

import app.model.UserInfo;

/** The signed-in user, kept in Hawk. */
public final class UserSession {

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static UserInfo getUserInfo() {
        return Hawk.get("user_info");
    }

    public static void setUserInfo(UserInfo info) {
        // Null removes the entry, so isLogin turns false.
        if (info == null) Hawk.delete("user_info");
        else Hawk.put("user_info", info);
    }

    public static boolean isVip() {
        // False when the flag was never stored.
        return Hawk.get("user_is_vip", false);
    }

    /** There is no ad service in this build, so no ad can unlock the trial. */
    public static boolean canWatchAd() {
        return false;
    }
}
