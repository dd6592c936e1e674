/*
 * Shows short toasts through the application context and keeps at most one loading dialog
 * referenced at a time.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.lvdoui.android.phone.App;

public final class ToastUtil {

    private static Dialog loading;

    public static void show(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLoading(Activity activity) {
        // Closes any dialog still open, so a second call doesn't leave the first one showing.
        dismissLoading();
        loading = ProgressDialog.show(activity, null, "加载中…");
    }

    public static void dismissLoading() {
        if (loading != null) loading.dismiss();
        // Cleared, so repeated calls do nothing.
        loading = null;
    }
}
