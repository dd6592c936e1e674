/*
 * Parses an HTTP body into a ListResponse, formats it with the activity's date format, and stores
 * it in the shared ResultHolder. It posts a UI update only when that holder is still the
 * activity's current item.
 */
package app.ui.callbacks;

import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.ui.activity.LiveActivity;

import java.io.IOException;

import app.model.ListResponse;
import app.model.ResultHolder;
import app.net.ResponseCallback;
import okhttp3.Call;
import okhttp3.Response;

public final class LiveConfigCallback
extends ResponseCallback {

    public final LiveActivity activity;
    public final ResultHolder info;

    public LiveConfigCallback(LiveActivity activity, ResultHolder info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it is read once and kept here.
        String body = response.body().string();
        ListResponse rsp;
        try {
            rsp = App.instance.gson.fromJson(body, ListResponse.class);
            // Any failure in parsing or formatting drops to an empty ListResponse. This includes
            // an empty body, for which Gson returns null and applyFormat then throws.
            rsp.applyFormat(activity.dateFormat);
        } catch (Exception e) {
            // 解析失败时使用空结果
            rsp = new ListResponse();
        }
        // The holder gets the result whether or not it is still current; only the UI post depends
        // on that check.
        info.result = rsp;
        if (activity.currentItem.equals(info)) App.post(new EpgUpdateRunnable(this, 27));
    }
}
