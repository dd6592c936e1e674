/*
 * Dialog button listener that takes no action on click; the kind value only picks a switch branch,
 * and both branches are empty.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener LOGIN_DISMISS = new DismissClickListener(0);
    public static final DismissClickListener DEFAULT_DISMISS = new DismissClickListener(1);

    /**
     * Only 0 has its own branch; every other value, including 1 from DEFAULT_DISMISS, falls to the
     * default branch.
     */
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不做处理
        switch (kind) {
            case 0 -> {
            }
            default -> {
            }
        }
    }
}
