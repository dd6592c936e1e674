/*
 * Hosts the pay page. The whole screen is one PayFragment, and any activity can open it through
 * start.
 */
package com.lvdoui.android.phone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.PayFragment;

public class PayActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commitNow attaches the fragment before onCreate returns, so the fragment manager lists
        // it as soon as setup ends.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PayFragment()).commitNow();
    }
}
