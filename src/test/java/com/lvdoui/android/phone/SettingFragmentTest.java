/*
 * Robolectric tests for the settings page hosted in MainActivity: labels, option cycling, choice
 * dialogs, proxy, cache, navigation, account header, history and backup. Each test seeds Hawk or
 * the database and then calls start. start builds the activity, takes the page from the
 * navigator's first slot and waits for event 3, so seeded values are in place before the page is
 * built.
 */
package com.lvdoui.android.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.*;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Files;

import app.model.HistoryRecord;
import app.proxy.ProxyStore;
import app.settings.SettingFragment;
import app.util.UserSession;
import app.utils.DeviceUtils;

public class SettingFragmentTest extends AppTest {

    MainActivity activity;
    SettingFragment page;

    @Before
    public void setUp() {
        Hawk.put("config_url", "file://config.json");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (SettingFragment) activity.navigator.pages[0];
        await(() -> events.contains(3));
    }

    static HistoryRecord record(String url) {
        var record = new HistoryRecord();
        record.source = "file://config.json";
        record.url = url;
        // The name is 片 followed by the URL, so record("c") is named 片c, the name the history
        // check looks for.
        record.name = "片" + url;
        return record;
    }

    static AlertDialog dialog() {
        // Gives null when no dialog has been shown, so callers click the row that opens one first.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void labelsAndHistoryComeFromTheSettings() {
        Hawk.put("scale", 4);
        Hawk.put("proxy", "http://user:pw@proxy.lan:8080");
        AppDatabase.get().insert("history", record("a"));
        start();
        assertEquals("裁剪 http://proxy.lan:8080 系统", text(page.binding.scaleText) + " " + text(page.binding.proxyText) + " " + text(page.binding.dohText));
        assertEquals(View.VISIBLE, page.binding.cvHistory.getVisibility());
        assertEquals(1, page.adapter.getItemCount());
    }

    @Test
    public void optionRowsCycleAndWrapToTheFirst() {
        Hawk.put("player", 1);
        start();
        // Starting from player 1, the two clicks step to the next option and wrap to index 0,
        // which must be both shown and stored.
        page.binding.player.performClick();
        page.binding.player.performClick();
        page.binding.render.performClick();
        page.binding.decode.performClick();
        page.binding.scale.performClick();
        assertEquals("系统 Texture 软解 16:9", text(page.binding.playerText) + " " + text(page.binding.renderText) + " " + text(page.binding.decodeText) + " " + text(page.binding.scaleText));
        assertEquals(0, (int) Hawk.get("player"));
    }

    @Test
    public void sizeAndDohAreChosenInDialogs() {
        start();
        page.binding.size.performClick();
        // Clicking position 2 picks the third list entry. Size is stored as that index, and event
        // 7 must be recorded.
        dialog().getListView().performItemClick(null, 2, 2);
        assertEquals(2, (int) Hawk.get("size"));
        assertTrue(events.contains(7));
        page.binding.doh.performClick();
        // Index 2 in the DoH list is expected to be Cloudflare, and findDohIndex must map the
        // stored choice back to 2.
        dialog().getListView().performItemClick(null, 2, 2);
        assertEquals("大 Cloudflare", text(page.binding.sizeText) + " " + text(page.binding.dohText));
        assertEquals(2, page.findDohIndex());
        await(() -> events.contains(4));
    }

    @Test
    public void proxyIsStoredShownAndApplied() {
        start();
        page.binding.proxy.performClick();
        ((EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("socks5://me:pw@127.0.0.1:1080");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> text(page.binding.proxyText).equals("socks5://127.0.0.1:1080"));
        assertEquals(Proxy.Type.SOCKS, ProxyStore.get().client.proxy().type());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // A 2048-byte file under the cache's img folder makes the cache label start with 2. After
        // the click the label must read 0 B and the file must be gone.
        var junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/junk");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[2048]);
        start();
        await(() -> text(page.binding.cacheText).startsWith("2"));
        page.binding.cache.performClick();
        await(() -> text(page.binding.cacheText).equals("0 B"));
        assertFalse(junk.exists());
    }

    @Test
    public void rowsAndHistoryTilesOpenTheirScreens() {
        AppDatabase.get().insert("history", record("http://v/1.mp4"));
        start();
        // Lays out the recycler at 1000 by 1000 pixels so it creates child views; without a layout
        // pass getChildAt(0) would be null.
        page.binding.recycler.layout(0, 0, 1000, 1000);
        page.binding.recycler.getChildAt(0).performClick();
        assertEquals("VideoActivity", started(activity));
        page.binding.keep.performClick();
        assertEquals("KeepActivity", started(activity));
        page.binding.property.performClick();
        assertEquals("LoginActivity", started(activity));
        page.binding.vodHistory.performClick();
        assertEquals("HistoryActivity", started(activity));
        page.binding.userScan.performClick();
        assertEquals("ScanActivity", started(activity));
    }

    @Test
    public void qqGroupNeedsAKeyThatIsNotOnlyDigits() {
        // Here the key's part after the bar is only digits (123), which must be refused with a
        // toast. ab12 passes, and the started intent's data ends with the URL-encoded k=ab12.
        Hawk.put("qq_group_key", "group|123");
        start();
        page.binding.joinQQGroup.performClick();
        assertEquals("请检测QQ群KEY", ShadowToast.getTextOfLatestToast());
        Hawk.put("qq_group_key", "group|ab12");
        page.binding.joinQQGroup.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("k%3Dab12"));
    }

    @Test
    public void accountHeaderMessagesAndSignOut() {
        start();
        page.binding.information.performClick();
        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
        signUp("viewer1");
        // onHiddenChanged(false) makes the page reload the account after signUp, and a fresh
        // account shows 0 days joined.
        page.onHiddenChanged(false);
        await(() -> text(page.binding.nickName).equals("viewer1"));
        assertEquals("已加入0天", text(page.binding.createTime));
        // Once signed in, the same button opens a dialog with the account's message instead of a
        // toast.
        page.binding.information.performClick();
        assertEquals("欢迎使用", text(dialog().findViewById(android.R.id.message)));
        // A long click on the property row signs out, resetting the nickname to 未登录 and emptying
        // the session.
        page.binding.property.performLongClick();
        await(() -> text(page.binding.nickName).equals("未登录"));
        assertNull(UserSession.getUserInfo());
    }

    @Test
    public void expiredTokenClearsTheSessionOnly() {
        signUp("viewer2");
        start();
        await(() -> text(page.binding.nickName).equals("viewer2"));
        // An unknown token makes the refresh fail: the session is cleared, yet the header keeps
        // the last nickname.
        Hawk.put("user_token", "expired");
        page.onHiddenChanged(false);
        await(() -> UserSession.getUserInfo() == null);
        assertEquals("viewer2", text(page.binding.nickName));
    }

    @Test
    public void savedHistoryAndKeepsGoIntoTheBackup() throws Exception {
        start();
        // Clearing events first makes events.get(0) the first event raised by the two calls below,
        // which must be 2.
        events.clear();
        page.onHistoryItem(record("c"));
        page.addFavorite(record("d"));
        assertEquals(2, (int) events.get(0));
        assertEquals("片c", AppDatabase.get().getHistoryDao().findBySourceKey("file://config.json").get(0).name);
        page.binding.backup.performClick();
        var backup = Files.readString(AppDatabase.getBackupFile().toPath());
        // Both the source and the kept item's name 片d must appear, so the backup holds keeps as
        // well as history.
        assertTrue(backup.contains("file://config.json") && backup.contains("片d"));
    }

    @Test
    public void pickedConfigFileLoads() throws Exception {
        Files.copy(new File(DeviceUtils.getRootPath(), "config.json").toPath(), new File(DeviceUtils.getRootPath(), "picked.json").toPath());
        start();
        page.onActivityResult(9999, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(DeviceUtils.getRootPath(), "picked.json"))));
        await(() -> "file://picked.json".equals(Hawk.get("config_url")));
    }
}
