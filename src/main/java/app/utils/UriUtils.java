/*
 * Turns a picked file's uri into a filesystem path.
 */
package app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriUtils {

    /** The file path behind a picked file's uri. */
    public static String getPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            // Asks the provider for its _data column; a null cursor or an empty result falls
            // through to the uri's own path.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
            }
        }
        // Non-content uris, such as file ones, use their path as is.
        return uri.getPath();
    }
}
