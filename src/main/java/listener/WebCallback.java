/*
 * Runs when the pay page closes. It posts an order query with the stored user token. If the
 * reply's code is not 1, it shows the reply's msg in an alert with one positive button over the
 * pay fragment's activity; onError does nothing.
 */
package listener;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lei.tv.R;
import com.lvdoui.android.phone.App;
import com.orhanobut.hawk.Hawk;

import app.net.ApiRequest;
import app.settings.PayFragment;
import app.ui.callbacks.IgnoreClickListener;

/** Run when the pay page closes. */
public final class WebCallback implements Runnable, ApiRequest.ApiCallback {

    public final PayFragment fragment;

    public WebCallback(PayFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiRequest request = new ApiRequest();
        // The token comes from Hawk under user_token, with an empty string when none is stored.
        request.post("api/order/query", Hawk.get("user_token", ""), request.params, this);
    }

    @Override
    public void onSuccess(String response) {
        // The reply is parsed with the app's Gson into a JsonObject, and code and msg are read
        // from it by name.
        JsonObject order = App.instance.gson.fromJson(response, JsonObject.class);
        if (order.get("code").getAsInt() != 1) new AlertDialog.Builder(fragment.requireActivity())
                .setMessage(order.get("msg").getAsString()).setPositiveButton(R.string.dialog_positive, IgnoreClickListener.INSTANCE).show();
    }

    @Override
    public void onError(String error) {
    }
}
