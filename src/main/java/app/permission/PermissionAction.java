/*
 * Runs a storage task once every requested permission is granted, choosing it by kind and casting
 * target to the type that task needs. Any exception, including a failed cast or a failed restore
 * or backup, is caught and shown as a toast.
 */
package app.permission;

import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.MainActivity;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import app.model.PlayItem;
import app.settings.SettingFragment;
import app.ui.callbacks.MainReloadCallback;
import app.util.ToastUtil;

/** What runs once storage access is granted: 10 loads a file config, 11 restores, 12 backs up. */
public final class PermissionAction implements RequestCallback {

    public final Object target;
    public final PlayItem item;
    public final int kind;

    /**
     * Leaves item null, which the restore and backup paths do not use.
     */
    public PermissionAction(Object target, int kind) {
        this(target, null, kind);
    }

    public PermissionAction(Object target, PlayItem item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // A partial grant does nothing, without any message to the user.
        if (!allGranted) return;
        try {
            switch (kind) {
                case 10:
                    ((SettingFragment) target).dispatchItem(item);
                    return;
                case 11:
                    AppDatabase.get().restore();
                    // After the database is restored, the activity's reload callback is run
                    // directly so the screens rebuild from the restored data.
                    new MainReloadCallback((MainActivity) target).onSuccess();
                    return;
                // Besides 12, any kind other than 10 or 11 also backs up.
                default:
                    AppDatabase.get().backup();
                    ToastUtil.show("已备份");
            }
        } catch (Exception e) {
            ToastUtil.show(e.getMessage());
        }
    }
}
