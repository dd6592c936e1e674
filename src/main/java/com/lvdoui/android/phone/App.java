/*
 * The application object publishes itself as a static instance and shares one Gson, one
 * main-thread handler and one cached thread pool. onCreate sets the instance and initialises Hawk
 * before other code uses them.
 */
package com.lvdoui.android.phone;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lvdoui.android.phone.ui.activity.CrashActivity;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public class App extends Application {

    public static App instance;
    public final Gson gson = new Gson();
    /**
     * Bound to the main looper, so post and postDelayed run their tasks on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads as tasks arrive and reuses idle ones.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since the Hawk setup and every static helper here read it.
        instance = this;
        Hawk.init(this).build();
        // Library manifests are not merged, so the crash handler is installed here.
        CaocConfig.Builder.create().errorActivity(CrashActivity.class).apply();
        CustomActivityOnCrash.install(this);
    }

    public static void execute(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    public static void post(Runnable runnable) {
        instance.handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        instance.handler.postDelayed(runnable, delay);
    }
}
