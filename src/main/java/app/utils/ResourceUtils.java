/*
 * Reads string arrays through the application's resources, so callers need no context.
 */
package app.utils;

import com.lvdoui.android.phone.App;

public final class ResourceUtils {

    public static String[] getStringArray(int id) {
        return App.instance.getResources().getStringArray(id);
    }
}
