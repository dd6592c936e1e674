/*
 * Finishes main-screen startup. Success handles the launch intent, then refreshes and reloads
 * player state. Error either requests storage write permission when a backup file exists or posts
 * a PlayerUtils event; it then refreshes and shows the message.
 */
package app.ui.callbacks;

import android.text.TextUtils;

import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.MainActivity;
import com.permissionx.guolindev.PermissionX;

import org.greenrobot.eventbus.EventBus;

import app.net.ResponseCallback;
import app.permission.PermissionAction;
import app.player.PlayerUtils;
import app.util.ToastUtil;

/**
 * 主界面启动回调，处理备份检查和权限请求
 */
public final class MainStartupCallback extends ResponseCallback {

    public final MainActivity activity;

    public MainStartupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // 处理启动 intent
        activity.handleIntent(activity.getIntent());
        // Refresh runs before reload here; the error path only refreshes.
        PlayerUtils.refresh();
        PlayerUtils.reload();
    }

    @Override
    public void onError(String backupResult) {
        // 无提示信息且存在备份时请求存储权限，否则发送事件
        if (TextUtils.isEmpty(backupResult)) {
            // Permission is asked only when the message is empty and the backup file exists. A
            // non-empty message or a missing file both post the same event.
            if (AppDatabase.getBackupFile().exists()) {
                PermissionX.init(activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new PermissionAction(activity, 11));
            } else {
                EventBus.getDefault().post(new PlayerUtils(1));
            }
        } else {
            EventBus.getDefault().post(new PlayerUtils(1));
        }
        PlayerUtils.refresh();
        // 显示结果提示
        ToastUtil.show(backupResult);
    }
}
