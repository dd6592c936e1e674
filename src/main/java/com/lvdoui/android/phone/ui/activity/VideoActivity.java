package com.lvdoui.android.phone.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.model.PlayItem;

public class VideoActivity extends AppCompatActivity {

    public static void start(Activity activity, PlayItem item) {
        activity.startActivity(new Intent(activity, VideoActivity.class).putExtra("url", item.getUrl()).putExtra("name", item.getName()));
    }
}
