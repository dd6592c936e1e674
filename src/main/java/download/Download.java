/*
 * A thread that fetches url through ProxyStore's OkHttp client and streams the body into file in 8
 * KB chunks. After each chunk it posts the new percentage to the dialog on the main thread. Any
 * exception is posted as a toast carrying its message.
 */
package download;

import com.lvdoui.android.phone.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.proxy.ProxyStore;
import app.util.ToastUtil;
import okhttp3.Request;
import okhttp3.Response;
import update.UpdateDialog;

/** Downloads a url into a file, telling the dialog the progress. */
public final class Download extends Thread {

    public final String url;
    public final File file;
    public final UpdateDialog dialog;

    public Download(String url, File file, UpdateDialog dialog) {
        this.url = url;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // try-with-resources closes the file stream, the body stream and the response in reverse
        // order, on success and on failure.
        try (Response response = ProxyStore.get().client.newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            long total = response.body().contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
                // The percentage counts the bytes written so far, including this chunk. With total
                // 1,000,000, the first 8,192-byte chunk gives 819,200 / 1,000,000 = 0, the second
                // gives 1, and the last reaches 100 when done equals total.
                int percent = (int) ((done += read) * 100 / total);
                // percent is a fresh local in each pass, so each posted lambda keeps its own
                // value.
                App.post(() -> dialog.setProgress(percent));
            }
        } catch (Exception e) {
            App.post(() -> ToastUtil.show(e.getMessage()));
        }
    }
}
