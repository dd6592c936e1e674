/*
 * A sheet that names this device, from Device.get, above a scan button of kind 13 and then the
 * close button. type and the form params are public, for the code that builds the sync request to
 * fill and read.
 */
package dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bean.Device;
import okhttp3.FormBody;

/** Sends this device's records of one type to a device found by scanning. */
public final class SyncFragment extends SheetFragment {

    public String type;
    public final FormBody.Builder params = new FormBody.Builder();

    /**
     * Shows the sheet on the given activity's fragment manager, with no tag.
     */
    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void addRows(LinearLayout sheet) {
        TextView device = new TextView(sheet.getContext());
        device.setText(Device.get().name);
        sheet.addView(device);
        sheet.addView(button(sheet, "扫码同步", 13));
    }
}
