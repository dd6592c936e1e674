/*
 * Starts playback on a Media3 player and wraps a url's contents as an OkHttp response. Every url
 * is first mapped through SourceRepository, so file: urls resolve below the storage root.
 */
package app.player;

import android.app.Activity;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.io.IOException;

import app.model.PlayItem;
import app.repository.SourceRepository;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PlayerHelper {

    public void onLayout(Activity activity, View view) {
        // The screen stays on while this view is shown.
        view.setKeepScreenOn(true);
    }

    public void play(PlayItem item, Player player, int position) {
        // The binder's own position picks the entry; a negative start such as -1 is clamped to 0.
        start(player, item.getBinder().getItems().get(item.getBinder().position).getUrl(), Math.max(position, 0));
    }

    public static void start(Player player, String url, long position) {
        player.setMediaItem(MediaItem.fromUri(SourceRepository.path(url)), position);
        // Prepare must come before play so the player loads the item just set.
        player.prepare();
        player.play();
    }

    public static Response open(String url) throws IOException {
        // OkHttp requests accept only http and https urls, so file: is rewritten just to build the
        // request; the body still comes from the original url.
        return new Response.Builder().request(new Request.Builder().url(url.replaceFirst("^file:", "http:")).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(SourceRepository.read(url), null)).build();
    }
}
