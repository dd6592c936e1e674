package app.settings;

import android.Manifest;
import android.view.View;

import com.permissionx.guolindev.PermissionX;

import app.permission.PermissionAction;

/** Long presses on the settings rows: on backup (1) it restores the backup file. */
public final class SettingLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final SettingFragment fragment;

    public SettingLongClickListener(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind != 1) return false;
        PermissionX.init(fragment).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionAction(fragment.requireActivity(), 11));
        return true;
    }
}
