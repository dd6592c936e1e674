/*
 * Reads an OkHttp response body as one string, parses it with ResponseParser and leaves the parsed
 * result in the owning PayFragmentBinder's result field.
 */
package app.settings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import bean.ResponseParser;
import app.net.ResponseCallback;

public final class ResponseHandler extends ResponseCallback {
    public final PayFragmentBinder owner;

    public ResponseHandler(PayFragmentBinder binder) {
        super();
        this.owner = binder;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        owner.result = ResponseParser.parse(response.body().string());
    }
}
