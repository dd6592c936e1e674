package com.lvdoui.android.phone.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lei.tv.R;

import app.model.PlayItem;
import app.repository.SourceRepository;
import app.ui.callbacks.MainStartupCallback;
import app.ui.callbacks.PagerHostAdapter;

/** The launcher: the main pages, and the current config loading behind them. */
public class MainActivity extends AppCompatActivity {

    public PagerHostAdapter navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigator = new PagerHostAdapter(findViewById(R.id.container), getSupportFragmentManager());
        // Page 0 is shown before the config load starts, so it appears while the load runs behind
        // it.
        navigator.select(0);
        loadHome();
    }

    public void loadHome() {
        // The default item starts the load, and this activity's startup callback hears the result.
        SourceRepository.loadItem(PlayItem.createDefault(), new MainStartupCallback(this));
    }

    /** A link the app was opened with plays in the video screen. */
    public void handleIntent(Intent intent) {
        // Only a view intent that carries a link plays; any other intent is ignored.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            VideoActivity.start(this, PlayItem.create(intent.getDataString(), 0));
        }
    }
}
