package app.net;

import android.text.TextUtils;

import com.lvdoui.android.phone.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback that hands its outcome to the main thread: the body to success, a failure to
 * onError. Loaders call onSuccess and onError directly.
 */
public abstract class ResponseCallback implements Callback {

    public void onSuccess() {
    }

    public void onError(String msg) {
    }

    public void success(String result) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        App.post(() -> onError(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        App.post(() -> success(body));
    }

    /** The proxy as shown to the user: without its credentials, or "无" when none is set. */
    public static String formatProxy(String proxy) {
        return TextUtils.isEmpty(proxy) ? "无" : proxy.replaceFirst("//.*@", "//");
    }
}
