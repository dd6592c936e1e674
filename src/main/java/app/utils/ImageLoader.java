/*
 * Loads an image url into a view with Glide, tied to that view's lifecycle.
 */
package app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
