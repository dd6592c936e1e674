/*
 * Clears every kept video once the user confirms a dialog; for any kind other than 1 the click
 * does nothing.
 */
package action;

import android.content.DialogInterface;

import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.KeepActivity;

/** A confirmed dialog's action: kind 1 deletes every kept video. */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final KeepActivity activity;
    public final int kind;

    public DialogActionListener(KeepActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 1) return;
        // A null where clause and null arguments delete every row of "keep", the table that
        // SourceRepository.saveFavorite writes to.
        AppDatabase.get().getWritableDatabase().delete("keep", null, null);
        // The in-memory list is emptied after the table so the screen matches it;
        // setDeleting(false) then leaves delete mode and triggers the redraw.
        activity.adapter.items.clear();
        activity.adapter.setDeleting(false);
    }
}
