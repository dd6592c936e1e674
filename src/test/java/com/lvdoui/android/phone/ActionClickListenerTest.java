/*
 * Robolectric tests that click through the app's action buttons: the update download, the collect
 * screen's source picker, the crash screen's restart, the history sync sheet and deleting
 * favourites. Each test builds a real activity and clicks its views. It then waits with await for
 * worker threads and the local backend before asserting on dialogs, started activities, Hawk and
 * the database.
 */
package com.lvdoui.android.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.*;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.model.FavoriteRecord;
import app.settings.SettingFragment;
import app.utils.DeviceUtils;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import dialog.SyncFragment;
import okio.Buffer;
import update.UpdateDialog;

@Config(shadows = ActionClickListenerTest.NoExit.class)
public class ActionClickListenerTest extends AppTest {

    /** restartApplication ends the process; the host's must stay. */
    @Implements(CustomActivityOnCrash.class)
    public static class NoExit {
        @Implementation
        protected static void killCurrentProcess() {
        }
    }

    /** The row of the shown sheet at that index. */
    static View row(FragmentActivity activity, int index) {
        // Idling the main looper first runs the pending transaction that shows the sheet, so its
        // view exists. Rows start at index 0 with the subclass's first row, and the close button
        // comes last.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(index);
    }

    @Test
    public void newerVersionDownloadsWithProgress() {
        // setup drives create, start and resume, so the settings page is in place to be clicked.
        var main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SettingFragment) main.navigator.pages[0]).binding.version.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        var button = ((UpdateDialog) ShadowDialog.getLatestDialog()).button;
        button.performClick();
        // The button is expected to be disabled as soon as the download starts.
        assertFalse(button.isEnabled());
        await(() -> button.getText().toString().equals("下载完成"));
        // The saved file must exceed 65536 bytes, so an empty or short body fails the test.
        assertTrue(new File(DeviceUtils.getDownloadDir(), "update.apk").length() > 65536);
    }

    @Test
    public void collectSwitchesToListAndShowsPickedSources() {
        Hawk.put("config_url", "file://config.json");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The collect screen is built only after event 3 has arrived from the config load that
        // MainActivity started.
        await(() -> events.contains(3));
        var activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        activity.binding.delete.performClick();
        assertFalse(activity.binding.recycler.getLayoutManager() instanceof GridLayoutManager);
        activity.binding.source.performClick();
        ((ListView) row(activity, 0)).performItemClick(null, 1, 1);
        row(activity, 1).performClick();
        await(() -> activity.adapter.getItemCount() == 1);
        assertEquals(List.of("资讯"), Hawk.get("sources"));
    }

    @Test
    public void crashScreenRestartsTheApp() {
        // The intent carries a CaocConfig whose restart activity is MainActivity, in the extra the
        // crash screen reads.
        var crash = new Intent().putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CaocConfig.Builder.create().restartActivity(MainActivity.class).get());
        var activity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("MainActivity", started(activity));
    }

    @Test
    public void historySyncSheetCarriesTheHistoryScansAndCloses() throws Exception {
        var activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // This tap opens the sync sheet. Row 1 is the scan button, which fills the form params and
        // starts ScanActivity.
        activity.findViewById(com.lei.tv.R.id.delete).performClick();
        row(activity, 1).performClick();
        var body = new Buffer();
        ((SyncFragment) activity.getSupportFragmentManager().getFragments().get(0)).params.build().writeTo(body);
        // %5B%5D is the form encoding of [], so the request carries an empty list of targets.
        assertTrue(body.readUtf8().contains("targets=%5B%5D"));
        assertEquals("ScanActivity", started(activity));
        // Row 2 is the close button; after idling, no fragment remains.
        row(activity, 2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void keepDeleteModeThenConfirmDeletesAll() {
        // One favourite is stored first, so there is something to delete.
        var keep = new FavoriteRecord();
        keep.name = "片";
        AppDatabase.get().insert("keep", keep);
        var activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
        // The first tap enters delete mode, and the second asks for confirmation in an
        // AlertDialog.
        activity.binding.delete.performClick();
        assertTrue(activity.adapter.deleting);
        activity.binding.delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted back to the main looper, so both the table and the adapter
        // are empty before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AppDatabase.get().query(FavoriteRecord.class, "keep", null).isEmpty());
        assertEquals(0, activity.adapter.getItemCount());
    }
}
