/*
 * Opens WebActivity for the url that OptionAdapter stored as the clicked tile's tag.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.lvdoui.android.phone.ui.activity.WebActivity;

public final class GroupClickListener implements View.OnClickListener {

    public final PayFragment fragment;

    public GroupClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag is cast to String, so only views tagged by OptionAdapter should use this
        // listener.
        fragment.startActivity(new Intent(view.getContext(), WebActivity.class).putExtra("url", (String) view.getTag()));
    }
}
