/*
 * Shows one full-screen button after a crash; pressing it goes to ActionClickListener kind 8,
 * which restarts the app.
 */
package com.lvdoui.android.phone.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ActionClickListener;

/** The screen the crash handler opens; its button restarts the app. */
public class CrashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button restart = new Button(this);
        restart.setText("应用出错了，点击重启");
        restart.setOnClickListener(new ActionClickListener(this, 8));
        setContentView(restart);
    }
}
