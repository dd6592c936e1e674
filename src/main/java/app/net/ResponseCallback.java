package app.net;

import android.text.TextUtils;

import com.lvdoui.android.phone.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** An OkHttp callback that hands the body to success and a failure to onError, on the main thread. */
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
        // Any status code lands in success. If reading the body fails, the exception is thrown
        // here and does not reach onError.
        String body = response.body().string();
        App.post(() -> success(body));
    }

    /** The proxy without its credentials. */
    public static String formatProxy(String proxy) {
        return TextUtils.isEmpty(proxy) ? "无" : proxy.replaceFirst("//.*@", "//");
    }
}
