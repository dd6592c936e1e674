/*
 * Fills PayFragment's option list from a backend answer by taking its "data" array. Errors are
 * ignored, so the list keeps its old content.
 */
package app.settings;

import com.google.gson.JsonObject;
import com.lvdoui.android.phone.App;

import app.net.ApiRequest;

public final class GroupCallback implements ApiRequest.ApiCallback {

    public final PayFragment fragment;

    public GroupCallback(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.adapter.items = App.instance.gson.fromJson(response, JsonObject.class).getAsJsonArray("data");
        // The replaced array needs a full redraw; this runs on the main thread because
        // ResponseCallback posts results there.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
    }
}
