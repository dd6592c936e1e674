/*
 * Robolectric tests that drive the live and video player screens against file-based config and
 * detail data. Background loads are waited on with await, and the paused main looper is advanced
 * wherever UI work is posted. openVideo is the shared entry point for the video tests and returns
 * only once both episode rows exist. settingsRow performs the clicks that open a settings popup
 * list, and the speed and audio test reuses it.
 */
package com.lvdoui.android.phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.media3.ui.ControlView;

import com.google.gson.JsonParser;
import com.lei.tv.R;
import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.*;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

public class PlayerTest extends AppTest {

    @Before
    public void setUpConfig() {
        Hawk.put("config_url", "file://config.json");
    }

    @Test
    public void liveTrialEndsForAUserWithoutVip() {
        signUp("viewer");
        var activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        await(() -> activity.currentItem != null);
        // Runs five minutes of fake time on the main looper, so delayed callbacks posted during
        // playback fire without real waiting. The trial tip must then be visible and playback
        // stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        await(() -> activity.binding.trialTip.layout.getVisibility() == View.VISIBLE);
        assertFalse(activity.player.getPlayWhenReady());
    }

    @Test
    public void epgShowsOnlyForTheCurrentChannel() {
        var activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Waiting for channel 1's result as well means both loads are done, so the assertion shows
        // the EPG text is channel 0's and not just the last one loaded.
        await(() -> activity.channels != null && activity.channels[1].result != null);
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.channels[0].result.text, activity.binding.epg.getText().toString());
    }

    static VideoActivity openVideo() {
        var activity = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("url", "file://detail.json")).setup().get();
        // Callers click getChildAt(1), so returning before both rows exist would hand them a null
        // child.
        await(() -> activity.binding.episodes.getChildCount() == 2);
        return activity;
    }

    @Test
    public void episodeClickPlaysFromTheSavedPosition() {
        // Seeds history for this source and detail URL at position 300; the second episode must
        // then start at 300, not 0.
        AppDatabase.get().insert("history", JsonParser.parseString("{source: 'file://config.json', url: 'file://detail.json', position: 300}"));
        var activity = openVideo();
        activity.binding.episodes.getChildAt(1).performClick();
        assertEquals("2.wav", activity.session.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment());
        assertEquals(300, activity.session.getCurrentPosition());
    }

    /** Opens the settings popup from its button, then the row at that index. */
    static void settingsRow(ControlView control, int row) {
        control.settingsButton.performClick();
        // Idling after each click runs work posted to the main looper, so the popup list is
        // populated before a row is looked up.
        shadowOf(getMainLooper()).idle();
        control.list.getChildAt(row).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void settingsPopupSetsTheSpeedAndAudioAuto() {
        var control = openVideo().binding.control;
        settingsRow(control, 0);
        // Row 0 of the menu opens the speed list. In that list row 3 is 1.25x (rows 0.5, 0.75, 1,
        // 1.25), the speed the player is then checked for.
        control.list.getChildAt(3).performClick();
        assertEquals(1.25f, control.player.getPlaybackParameters().speed, 0);
        assertFalse(control.popup.isShowing());
        // Planting a non-auto label first makes the later assertion prove that choosing row 0 of
        // the audio list wrote the auto label back.
        control.menu.texts[1] = "English";
        settingsRow(control, 1);
        control.list.getChildAt(0).performClick();
        assertEquals(control.getResources().getString(R.string.exo_track_selection_auto), control.menu.texts[1]);
        assertFalse(control.popup.isShowing());
    }

    @Test
    public void overflowSwapsBasicAndExtraControls() {
        var control = openVideo().binding.control;
        control.findViewById(R.id.exo_overflow_show).performClick();
        assertEquals(View.GONE, control.findViewById(R.id.exo_basic_controls).getVisibility());
        control.findViewById(R.id.exo_overflow_hide).performClick();
        assertEquals(View.VISIBLE, control.findViewById(R.id.exo_basic_controls).getVisibility());
    }

    @Test
    public void subtitleSheetOpensThePickerAndPausesPlayback() {
        var activity = openVideo();
        // Playback is started first, so a false playWhenReady after the picker row is a change and
        // not the initial state.
        activity.session.play();
        activity.binding.control.findViewById(R.id.exo_subtitle).performClick();
        ActionClickListenerTest.row(activity, 0).performClick();
        assertFalse(activity.session.getPlayWhenReady());
    }

    /**
     * The w200dp qualifier runs only this test at a 200dp screen width, the case in which the
     * minimal controls must be visible.
     */
    @Test
    @Config(qualifiers = "w200dp")
    public void narrowScreenSwitchesToMinimalControls() {
        assertEquals(View.VISIBLE, openVideo().findViewById(R.id.exo_minimal_controls).getVisibility());
    }
}
