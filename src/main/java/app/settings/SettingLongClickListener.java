package app.settings;

import android.view.View;

/** Long presses on the settings rows: none of them has an action of its own. */
public final class SettingLongClickListener implements View.OnLongClickListener {

    public SettingLongClickListener(SettingFragment fragment, int kind) {
    }

    @Override
    public boolean onLongClick(View view) {
        // False leaves the long press unconsumed for the view's default handling.
        return false;
    }
}
