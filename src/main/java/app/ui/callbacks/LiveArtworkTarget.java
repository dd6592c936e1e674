/*
 * Receives a drawable load result for the live page and sets it as the default artwork on both the
 * player view and the video view, then asks the activity to refresh artwork.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;

import app.image.ImageTarget;

import com.lvdoui.android.phone.ui.activity.LiveActivity;

/**
 * 直播页默认封面图加载回调
 */
public final class LiveArtworkTarget extends ImageTarget<Drawable> {

    public final LiveActivity activity;

    public LiveArtworkTarget(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        // 加载成功：设置封面
        activity.getPlayerView().setDefaultArtwork(resource);
        activity.binding.videoView.setDefaultArtwork(resource);
        // The refresh comes after both views hold the new drawable.
        activity.updateArtwork();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // 加载失败：设置占位图
        activity.getPlayerView().setDefaultArtwork(errorDrawable);
        activity.binding.videoView.setDefaultArtwork(errorDrawable);
        // The failure path does the same as success, with the error drawable as the fallback.
        activity.updateArtwork();
    }

    /**
     * Clearing the load leaves the current artwork in place.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
