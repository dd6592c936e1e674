package com.lvdoui.android.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.g_2;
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

import app.model.FavoriteRecord;
import app.model.HistoryRecord;
import app.player.PlayerUtils;
import app.proxy.ProxyStore;
import app.settings.SettingFragment;
import app.util.UserSession;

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
        await(() -> events.contains(PlayerUtils.RELOAD));
    }

    static HistoryRecord record(String url) {
        HistoryRecord record = new HistoryRecord();
        record.source = "file://config.json";
        record.url = url;
        record.name = "片" + url;
        return record;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void labelsAndHistoryComeFromTheSettings() {
        Hawk.put("scale", 4);
        Hawk.put("proxy", "http://user:pw@proxy.lan:8080");
        AppDatabase.get().insert("history", record("a"));
        start();
        assertEquals("裁剪", text(page.binding.scaleText));
        assertEquals("http://proxy.lan:8080", text(page.binding.proxyText));
        assertEquals("系统", text(page.binding.dohText));
        assertEquals(View.VISIBLE, page.binding.cvHistory.getVisibility());
        assertEquals(1, page.adapter.getItemCount());
    }

    @Test
    public void optionRowsCycleAndWrapToTheFirst() {
        Hawk.put("player", 1);
        start();
        page.binding.player.performClick();
        assertEquals("EXO", text(page.binding.playerText));
        page.binding.player.performClick();
        assertEquals("系统", text(page.binding.playerText));
        page.binding.render.performClick();
        page.binding.decode.performClick();
        page.binding.scale.performClick();
        assertEquals("Texture", text(page.binding.renderText));
        assertEquals(1, (int) Hawk.get("decode"));
        assertEquals("16:9", text(page.binding.scaleText));
    }

    @Test
    public void sizeAndDohAreChosenInDialogs() {
        start();
        page.binding.size.performClick();
        dialog().getListView().performItemClick(null, 2, 2);
        assertEquals("大", text(page.binding.sizeText));
        assertEquals(2, (int) Hawk.get("size"));
        assertTrue(events.contains(7));
        page.binding.doh.performClick();
        dialog().getListView().performItemClick(null, 2, 2);
        assertEquals("Cloudflare", text(page.binding.dohText));
        assertEquals(2, page.findDohIndex());
        await(() -> events.contains(PlayerUtils.RESET));
    }

    @Test
    public void proxyIsStoredShownAndApplied() {
        start();
        page.binding.proxy.performClick();
        ViewGroup custom = dialog().findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText("socks5://me:pw@127.0.0.1:1080");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(page.binding.proxyText).equals("socks5://127.0.0.1:1080"));
        assertEquals(Proxy.Type.SOCKS, ProxyStore.get().client.proxy().type());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/junk");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[2048]);
        start();
        await(() -> text(page.binding.cacheText).startsWith("2"));
        page.binding.cache.performClick();
        await(() -> text(page.binding.cacheText).equals("0 B"));
        assertFalse(junk.exists());
    }

    @Test
    public void rowsOpenTheirScreens() {
        start();
        page.binding.keep.performClick();
        assertEquals(KeepActivity.class.getName(), started());
        page.binding.property.performClick();
        assertEquals(LoginActivity.class.getName(), started());
        page.binding.vodHistory.performClick();
        assertEquals(HistoryActivity.class.getName(), started());
        page.binding.userScan.performClick();
        assertEquals(ScanActivity.class.getName(), started());
    }

    @Test
    public void qqGroupNeedsAKeyThatIsNotOnlyDigits() {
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
        page.onHiddenChanged(false);
        await(() -> text(page.binding.nickName).equals("viewer1"));
        assertEquals("已加入0天", text(page.binding.createTime));
        page.binding.information.performClick();
        assertEquals("欢迎使用", text(dialog().findViewById(android.R.id.message)));
        page.binding.property.performLongClick();
        await(() -> text(page.binding.nickName).equals("未登录"));
        assertNull(UserSession.getUserInfo());
    }

    @Test
    public void expiredTokenClearsTheSessionOnly() {
        signUp("viewer2");
        start();
        await(() -> text(page.binding.nickName).equals("viewer2"));
        Hawk.put("user_token", "expired");
        page.onHiddenChanged(false);
        await(() -> UserSession.getUserInfo() == null);
        assertEquals("viewer2", text(page.binding.nickName));
    }

    @Test
    public void backupWritesTheFile() throws Exception {
        AppDatabase.get().insert("history", record("b"));
        start();
        page.binding.backup.performClick();
        String backup = new String(Files.readAllBytes(AppDatabase.getBackupFile().toPath()));
        assertTrue(backup.contains("file://config.json") && backup.contains("片b"));
    }

    @Test
    public void historyTileOpensTheVideo() {
        AppDatabase.get().insert("history", record("http://v/1.mp4"));
        start();
        page.binding.recycler.layout(0, 0, 1000, 1000);
        page.binding.recycler.getChildAt(0).performClick();
        assertEquals(VideoActivity.class.getName(), started());
    }

    @Test
    public void pickedConfigFileLoads() throws Exception {
        Files.copy(new File(g_2.M(), "config.json").toPath(), new File(g_2.M(), "picked.json").toPath());
        start();
        page.onActivityResult(9999, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(g_2.M(), "picked.json"))));
        await(() -> "file://picked.json".equals(Hawk.get("config_url")));
    }

    @Test
    public void historyAndFavoritesAreSaved() {
        start();
        events.clear();
        page.onHistoryItem(record("c"));
        page.addFavorite(record("d"));
        assertEquals("片c", AppDatabase.get().getHistoryDao().findBySourceKey("file://config.json").get(0).name);
        assertEquals(1, AppDatabase.get().query(FavoriteRecord.class, "keep", null).size());
        assertEquals(PlayerUtils.REFRESH, (int) events.get(0));
    }
}
