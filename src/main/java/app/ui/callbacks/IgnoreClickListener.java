/*
 * Answers every dialog button click, whatever the dialog or button, with the same fixed toast
 * about an unfinished payment, through one shared instance.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import app.util.ToastUtil;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {

    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 提示未完成支付不处理
        ToastUtil.show("未完成支付不处理");
    }
}
