/*
 * Runs the job selected by kind on whichever thread executes it, and posts the result to the main
 * thread through App.post.
 */
package task;

import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.db.AppDatabase;
import com.orhanobut.hawk.Hawk;

import app.net.ResponseCallback;

/** Work off the main thread; the callback hears on the main thread. 4 clears the cache, 10 sizes it,
 * 26 stores the picked sites. */
public final class BackgroundTask implements Runnable {

    public final ResponseCallback callback;
    public final Object data;
    public final int kind;

    public BackgroundTask(ResponseCallback callback, int kind) {
        this(callback, null, kind);
    }

    public BackgroundTask(ResponseCallback callback, Object data, int kind) {
        this.callback = callback;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                AppDatabase.clearCache();
                // Each case returns after its post, so a run sends a single callback.
                App.post(callback::onSuccess);
                return;
            case 10:
                String size = AppDatabase.getCacheSize();
                // size is read on this thread before posting, so the main thread only receives the
                // finished string.
                App.post(() -> callback.success(size));
                return;
            case 26:
                // data, given through the three-argument constructor, is stored unchanged under
                // sources, the key SourceFragment reads its selection from.
                Hawk.put("sources", data);
                App.post(callback::onSuccess);
        }
    }
}
