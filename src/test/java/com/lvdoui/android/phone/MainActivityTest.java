/*
 * Robolectric tests of the start screen: the crash handler and first page after setup, a view link
 * opened once the config loads, restoring the config from a backup file, a broken config url, and
 * the live entrance. Each test sets config_url in Hawk or leaves it unset, starts MainActivity and
 * then uses await until the player events or the started activity show the outcome.
 */
package com.lvdoui.android.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.*;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;

import app.settings.SettingFragment;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheSettingsPageWithTheCrashHandlerInstalled() {
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The crash handler must point at CrashActivity as soon as the activity is set up.
        assertEquals(CrashActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        assertTrue(activity.navigator.pages[0].isVisible());
    }

    @Test
    public void loadedConfigOpensTheLinkAndRefreshes() {
        Hawk.put("config_url", "file://config.json");
        var link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie.mp4"));
        var activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The link's intent is passed to buildActivity, so it is the activity's launch intent.
        await(() -> events.contains(3));
        // A good config must yield exactly events 2 then 3, with no others.
        assertEquals(List.of(2, 3), events);
        // getNextStartedActivity pops the intent, whose url extra is the link's data string passed
        // on by VideoActivity.start.
        assertEquals("http://127.0.0.1/movie.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void noConfigRestoresTheBackupAndLoadsAgain() throws Exception {
        AppDatabase.getBackupFile().getParentFile().mkdirs();
        // The backup names a config url and holds empty history and keep lists. Since config_url
        // is unset, startup is expected to copy the url back from the backup.
        Files.writeString(AppDatabase.getBackupFile().toPath(), "{\"config\":\"file://config.json\",\"history\":[],\"keep\":[]}");
        // Storage write permission is granted before startup, so the backup can be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> events.contains(3));
        assertEquals("file://config.json", Hawk.get("config_url"));
    }

    @Test
    public void brokenConfigPostsAnEmptyEventAndSaysWhy() {
        Hawk.put("config_url", "file://missing.json");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A config that cannot be read must end in event 1 rather than 3.
        await(() -> events.contains(1));
        // The toast must contain the name of the missing file.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
    }

    @Test
    public void liveEntranceOpensLiveAfterLoadingItsConfig() {
        Hawk.put("config_url", "file://config.json");
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SettingFragment) activity.navigator.pages[0]).binding.liveInlet.performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still pop and
        // check it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
