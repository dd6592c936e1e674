package com.lvdoui.android.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.CrashActivity;
import com.lvdoui.android.phone.ui.activity.LiveActivity;
import com.lvdoui.android.phone.ui.activity.MainActivity;
import com.lvdoui.android.phone.ui.activity.VideoActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;

import app.player.PlayerUtils;
import app.settings.SettingFragment;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheSettingsPageWithTheCrashHandlerInstalled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CrashActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        SettingFragment page = (SettingFragment) activity.navigator.pages[0];
        assertTrue(page.isVisible());
    }

    @Test
    public void loadedConfigOpensTheLinkAndRefreshes() {
        Hawk.put("config_url", "file://config.json");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie.mp4"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        await(() -> events.contains(PlayerUtils.RELOAD));
        assertEquals(Arrays.asList(PlayerUtils.REFRESH, PlayerUtils.RELOAD), events);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/movie.mp4", started.getStringExtra("url"));
    }

    @Test
    public void noConfigRestoresTheBackupAndLoadsAgain() throws Exception {
        AppDatabase.getBackupFile().getParentFile().mkdirs();
        Files.write(AppDatabase.getBackupFile().toPath(), "{\"config\":\"file://config.json\",\"history\":[],\"keep\":[]}".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> events.contains(PlayerUtils.RELOAD));
        assertEquals("file://config.json", Hawk.get("config_url"));
    }

    @Test
    public void brokenConfigPostsAnEmptyEventAndSaysWhy() {
        Hawk.put("config_url", "file://missing.json");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> events.contains(1));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
    }

    @Test
    public void liveEntranceOpensLiveAfterLoadingItsConfig() {
        Hawk.put("config_url", "file://config.json");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SettingFragment) activity.navigator.pages[0]).binding.liveInlet.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
