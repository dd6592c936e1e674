/*
 * Plays live channels. onCreate builds the layout in code, attaches an ExoPlayer, loads the live
 * config, and calls open once it arrives. open starts the first channel, loads its logo, fetches
 * each channel's EPG on a background thread and schedules a user-info check five minutes later.
 * onDestroy cancels that check and releases the player.
 */
package com.lvdoui.android.phone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.lvdoui.android.phone.App;

import java.text.SimpleDateFormat;

import app.config.AppConfig;
import app.model.ResultHolder;
import app.net.ApiRequest;
import app.net.ResponseCallback;
import app.player.PlayerHelper;
import app.repository.LiveRepository;
import app.repository.SourceRepository;
import app.ui.callbacks.LiveArtworkTarget;
import app.ui.callbacks.LiveConfigCallback;
import app.ui.callbacks.LiveUserInfoCallback;
import app.ui.listeners.LiveLayoutListener;

/** Live channels; a user without VIP is paused after a five-minute trial. */
public class LiveActivity extends AppCompatActivity {

    public static final class Binding {

        public PlayerView videoView;
        public TextView epg;
        /**
         * Created with the binding; its views are built in onCreate.
         */
        public final TrialTip trialTip = new TrialTip();
    }

    public static final class TrialTip {

        public LinearLayout layout;
        public TextView message;
        public Button vipButton, adButton;
    }

    public final Binding binding = new Binding();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    public final PlayerHelper displayHelper = new PlayerHelper();
    /**
     * Kept in a field, so onDestroy can remove this same runnable from the handler.
     */
    public final Runnable userInfoTask = () -> new ApiRequest().get(new LiveUserInfoCallback(this));
    public ResultHolder[] channels;
    public ResultHolder currentItem;
    public ExoPlayer player;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(binding.videoView = new PlayerView(this));
        root.addView(binding.epg = new TextView(this));
        TrialTip tip = binding.trialTip;
        // -2 is WRAP_CONTENT on both sides, centered over the video.
        root.addView(tip.layout = new LinearLayout(this), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // Hidden until the trial tip is needed.
        tip.layout.setVisibility(View.GONE);
        tip.layout.addView(tip.message = new TextView(this));
        tip.layout.addView(tip.vipButton = new Button(this));
        tip.layout.addView(tip.adButton = new Button(this));
        setContentView(root);
        binding.videoView.addOnLayoutChangeListener(new LiveLayoutListener(this, 1));
        // The player is assigned before the config load, so open can use it.
        binding.videoView.setPlayer(player = new ExoPlayer.Builder(this).build());
        LiveRepository.get().load(new ResponseCallback() {
            @Override
            public void onSuccess() {
                open();
            }
        });
    }

    /** Every channel's EPG is fetched in turn. */
    void open() {
        // Requires "lives" to hold at least one channel, since index 0 is read next.
        channels = App.instance.gson.fromJson(LiveRepository.get().data.get("lives"), ResultHolder[].class);
        currentItem = channels[0];
        PlayerHelper.start(player, currentItem.url, 0);
        Glide.with(this).load(SourceRepository.path(currentItem.logo)).into(new LiveArtworkTarget(this));
        // EPG downloads run on the shared pool, off the UI thread.
        App.execute(() -> {
            for (ResultHolder channel : channels) {
                try {
                    // Errors are swallowed per channel, so one failing EPG doesn't stop the rest.
                    new LiveConfigCallback(this, channel).onResponse(null, PlayerHelper.open(channel.epg));
                } catch (Exception ignored) {
                }
            }
        });
        // 300000 ms is five minutes after the first channel starts.
        App.postDelayed(userInfoTask, 300000L);
    }

    public PlayerView getPlayerView() {
        return binding.videoView;
    }

    public void updateArtwork() {
        getPlayerView().setArtworkDisplayMode(AppConfig.getCoverMode());
    }

    public void pausePlayback() {
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the check could still run after the activity is gone.
        App.instance.handler.removeCallbacks(userInfoTask);
        player.release();
    }
}
