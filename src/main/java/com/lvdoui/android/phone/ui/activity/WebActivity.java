/*
 * Shows the page named by the intent's url extra in a WebView, with a horizontal progress bar over
 * it. When the screen is destroyed, it runs the static callback.
 */
package com.lvdoui.android.phone.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.WebProgressClient;

public class WebActivity extends AppCompatActivity {

    /**
     * Static, so it is set before the page opens and then run by whichever WebActivity is
     * destroyed.
     */
    public static Runnable callback;
    public final Binding binding = new Binding();

    public static final class Binding {
        public ProgressBar progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        // addContentView lays the bar over the WebView rather than beside it, at full width (-1)
        // and wrap-content height (-2).
        addContentView(binding.progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal), new ViewGroup.LayoutParams(-1, -2));
        web.setWebChromeClient(new WebProgressClient(this));
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback != null) callback.run();
    }
}
