package app.utils;

import android.app.Activity;
import android.os.Environment;

import com.lvdoui.android.phone.App;

import java.io.File;

/** The app's sizes and folders. */
public final class DeviceUtils {

    /** A list tile: a third of the screen wide, 3:4. */
    public static int[] getItemSize(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        // Integer division rounds down: a 1080-pixel-wide screen gives 360 by 480.
        return new int[]{width, width * 4 / 3};
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static File getDownloadDir() {
        // Null when shared storage is unavailable.
        return App.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
