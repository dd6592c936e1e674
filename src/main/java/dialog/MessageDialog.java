/*
 * An alert dialog with a fixed title that shows the given text as its message; the caller has to
 * show it.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Shows one message of the user's. */
public final class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String content) {
        super(context);
        setTitle("消息");
        setMessage(content);
    }
}
