/*
 * Launches MainActivity on the sample config, waits for event 3, then prints, depth first, the
 * text of each visible, non-empty TextView in the window.
 */
package com.lvdoui.android.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lvdoui.android.phone.ui.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start: the host launches MainActivity on the sample config, which prints what it shows. */
public class Start extends AppTest {

    @Test
    public void start() {
        Hawk.put("config_url", "file://config.json");
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> events.contains(3));
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // Returning here skips the whole subtree, since children of a hidden parent are not shown
        // either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
