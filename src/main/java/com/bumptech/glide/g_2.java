package com.bumptech.glide;

import android.app.Activity;
import android.os.Environment;

import com.lvdoui.android.phone.App;

import java.io.File;

/** The app's sizes and folders. */
public final class g_2 {

    /** A list tile: a third of the screen wide, 3:4. */
    public static int[] u(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        return new int[]{width, width * 4 / 3};
    }

    public static String M() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static File d() {
        return App.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
