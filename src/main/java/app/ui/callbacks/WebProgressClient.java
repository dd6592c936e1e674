/*
 * Mirrors the web view's loading progress into the activity's progress bar and hides the bar when
 * loading completes.
 */
package app.ui.callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lvdoui.android.phone.ui.activity.WebActivity;

public final class WebProgressClient extends WebChromeClient {

    public final WebActivity activity;

    public WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 更新进度，加载完成后隐藏进度条
        super.onProgressChanged(view, newProgress);
        activity.binding.progress.setProgress(newProgress);
        // Any value below 100, such as 40, makes the bar visible again, so a new load shows it
        // anew.
        activity.binding.progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
