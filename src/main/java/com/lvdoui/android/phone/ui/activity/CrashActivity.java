package com.lvdoui.android.phone.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class CrashActivity extends AppCompatActivity {
}
