/*
 * Plays one video item. The launch intent carries the item's url, and onCreate builds a player
 * view, an overlay control and an episode list in code. It then opens the url on a worker thread,
 * and a ResponseHandler writes the response into the item's binder. showDetail runs back on the
 * main thread and fills the artwork and the episodes from binder.result. One ExoPlayer session is
 * shared by the view, the control and the subtitle picker's pause, and it is released with the
 * activity.
 */
package com.lvdoui.android.phone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.ControlView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lei.tv.R;
import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.db.AppDatabase;

import adapters.ItemAdapter;
import app.config.AppConfig;
import app.model.HistoryRecord;
import app.model.PlayItem;
import app.player.PlayerHelper;
import app.repository.SourceRepository;
import app.settings.PayFragmentBinder;
import app.settings.ResponseHandler;
import app.ui.callbacks.VideoArtworkTarget;
import app.ui.listeners.PlayerLayoutListener;
import bean.ResponseParser;
import dialog.SubtitleFragment;

/** A video: its detail from the item's url, episodes and player. */
public class VideoActivity extends AppCompatActivity implements ItemAdapter.Listener, SubtitleFragment.Callback {

    /**
     * Holds the views built in onCreate, so the other methods and listeners can reach them after
     * setup.
     */
    public static final class Binding {

        public PlayerView videoView;
        public ControlView control;
        public RecyclerView episodes;
    }

    public final Binding binding = new Binding();
    /**
     * Both names refer to one PlayerHelper instance.
     */
    public final PlayerHelper displayHelper = new PlayerHelper(), controller = displayHelper;
    public ExoPlayer session;
    public PlayItem item;

    /**
     * Only the url and name travel in the intent; the receiving onCreate rebuilds its PlayItem
     * from the url extra.
     */
    public static void start(Activity activity, PlayItem item) {
        activity.startActivity(new Intent(activity, VideoActivity.class).putExtra("url", item.getUrl()).putExtra("name", item.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = PlayItem.create(getIntent().getStringExtra("url"), 0);
        session = new ExoPlayer.Builder(this).build();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Width -1 is MATCH_PARENT, and the height is 9/16 of the screen width, giving a 16:9 box:
        // on a 1080-pixel-wide screen, 1080 * 9 / 16 = 607 pixels after integer division.
        root.addView(binding.videoView = new PlayerView(this), -1, getResources().getDisplayMetrics().widthPixels * 9 / 16);
        // The control is created against the same session as the view, so its buttons act on the
        // video being shown.
        binding.videoView.getOverlayFrameLayout().addView(binding.control = new ControlView(this, session));
        root.addView(binding.episodes = new RecyclerView(this));
        binding.episodes.setLayoutManager(new LinearLayoutManager(this));
        setContentView(root);
        // The built-in controller is turned off; the ControlView added to the overlay takes its
        // place.
        binding.videoView.setUseController(false);
        binding.videoView.setPlayer(session);
        binding.videoView.addOnLayoutChangeListener(new PlayerLayoutListener(this, 1));
        // The subtitle button in the control's layout opens a sheet whose callback is this
        // activity, so the sheet can reach onPick.
        binding.control.findViewById(R.id.exo_subtitle).setOnClickListener(view -> {
            SubtitleFragment subtitles = new SubtitleFragment();
            subtitles.callback = this;
            subtitles.show(getSupportFragmentManager(), null);
        });
        // Opening the url runs off the main thread. An exception there is swallowed and control
        // still reaches the post of showDetail, so the screen is filled either way.
        App.execute(() -> {
            try {
                new ResponseHandler(item.getBinder()).onResponse(null, PlayerHelper.open(item.getUrl()));
            } catch (Exception ignored) {
            }
            App.post(this::showDetail);
        });
    }

    /** A url that is no detail is its own episode. */
    void showDetail() {
        PayFragmentBinder binder = item.getBinder();
        // When no result was parsed, a fresh ResponseParser is created with this item as its only
        // episode, so a bare url still lists one entry.
        if (binder.result == null) (binder.result = new ResponseParser()).episodes.add(item);
        // The poster path is resolved through SourceRepository and loaded by Glide into a target
        // that is given this activity.
        Glide.with(this).load(SourceRepository.path(binder.result.pic)).into(new VideoArtworkTarget(this));
        binding.episodes.setAdapter(new ItemAdapter(item, this));
    }

    public HistoryRecord getRecord() {
        // Returns the first stored history row for the current source and this url; the loop
        // returns on its first element, and a new HistoryRecord is returned when the query yields
        // none.
        for (HistoryRecord record : AppDatabase.get().query(HistoryRecord.class, "history", "source = ? AND url = ?", SourceRepository.getCurrentSource(), item.getUrl())) return record;
        return new HistoryRecord();
    }

    public PlayerView getPlayerView() {
        return binding.videoView;
    }

    public boolean isVisible(ImageView view) {
        return view.isShown();
    }

    /**
     * Hides the cover view; resetArtwork below only clears the cover's image and leaves its
     * visibility unchanged.
     */
    public void resetCover() {
        binding.control.cover.setVisibility(View.GONE);
    }

    public void resetArtwork() {
        binding.control.cover.setImageDrawable(null);
    }

    /**
     * The artwork display mode is read from AppConfig each time, so a changed setting applies on
     * the next call.
     */
    public void updateArtwork() {
        getPlayerView().setArtworkDisplayMode(AppConfig.getCoverMode());
    }

    /** Playback waits while a subtitle file is picked. */
    @Override
    public void onPick() {
        // Pausing keeps the playback position, so the video can resume where it stopped once the
        // pick is done.
        session.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's resources once the screen is gone; the session must not be
        // used after this.
        session.release();
    }
}
