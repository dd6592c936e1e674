package com.lvdoui.android.phone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the camera scanner: scanning needs a camera, a device that is not rebuilt here. */
public class ScanActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is only this text: it never scans and never sets a result.
        TextView text = new TextView(this);
        text.setText("扫码需要摄像头");
        setContentView(text);
    }
}
