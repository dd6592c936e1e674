/*
 * Adapts Glide's CustomTarget so subclasses implement a one-argument onResourceReady; the
 * transition is dropped, and onLoadCleared is still left to the subclass.
 */
package app.image;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(T resource);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady(resource);
    }
}
