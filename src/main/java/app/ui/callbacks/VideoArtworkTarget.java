/*
 * Applies a drawable load result to the video page. Both the player and video views get it as
 * default artwork. Success may also show it in the controller's cover image, and failure resets
 * cover and artwork before the refresh.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.config.AppConfig;
import app.image.ImageTarget;

import com.lvdoui.android.phone.ui.activity.VideoActivity;

/**
 * 视频页默认封面图加载回调
 */
public final class VideoArtworkTarget extends ImageTarget<Drawable> {

    public final VideoActivity activity;

    public VideoArtworkTarget(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // 加载失败：设置占位图并重置封面
        activity.getPlayerView().setDefaultArtwork(errorDrawable);
        activity.binding.videoView.setDefaultArtwork(errorDrawable);
        // The resets run after the fallback drawable is set and before updateArtwork, so the
        // refresh follows the reset.
        activity.resetCover();
        activity.resetArtwork();
        activity.updateArtwork();
    }

    @Override
    public void onResourceReady(Drawable resource) {
        // 设置封面 + 如启用则显示控制器内封面
        activity.getPlayerView().setDefaultArtwork(resource);
        activity.binding.videoView.setDefaultArtwork(resource);
        // Any cover mode other than 0 allows this. The image is set only while the cover is
        // hidden, so a cover already shown keeps its image.
        if (AppConfig.getCoverMode() != 0) {
            if (!activity.isVisible(activity.binding.control.cover)) {
                activity.binding.control.cover.setVisibility(View.VISIBLE);
                activity.binding.control.cover.setImageDrawable(resource);
            }
        }
        activity.updateArtwork();
    }

    /**
     * Clearing the load leaves artwork unchanged.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
