/*
 * Builds OkHttp requests against the stored backend base URL and sends them asynchronously on the
 * shared proxy client. get fetches the user info with the saved token, and post form-encodes a
 * map. Both go through send, whose ResponseCallback hands the body or the error message to the
 * ApiCallback on the main thread.
 */
package app.net;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import app.proxy.ProxyStore;
import okhttp3.FormBody;
import okhttp3.Request;

/** Calls the app's backend at the base URL stored under "api_url"; the token goes in a header. */
public final class ApiRequest {

    /**
     * Callers fill this map and pass it to post; it is not read unless passed.
     */
    public final Map<String, String> params = new HashMap<>();

    public interface ApiCallback {
        void onSuccess(String response);

        void onError(String error);
    }

    public static String baseUrl() {
        return Hawk.get("api_url", "http://127.0.0.1:8080/");
    }

    public void get(ApiCallback callback) {
        send(new Request.Builder().url(baseUrl() + "api/user/info"), Hawk.get("user_token", ""), callback);
    }

    public void post(String path, String token, Map<String, String> params, ApiCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) body.add(entry.getKey(), entry.getValue());
        send(new Request.Builder().url(baseUrl() + path).post(body.build()), token, callback);
    }

    private void send(Request.Builder request, String token, ApiCallback callback) {
        // A null token sends no header, while an empty string still sends an empty "token" header.
        if (token != null) request.header("token", token);
        // The client is read at call time, so proxy or DoH changes apply to later requests. The
        // body of a response with any HTTP status reaches onSuccess.
        ProxyStore.get().client.newCall(request.build()).enqueue(new ResponseCallback() {
            @Override
            public void success(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }
}
