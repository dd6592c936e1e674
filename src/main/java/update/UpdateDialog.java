/*
 * A dialog whose one button starts the download of url through ActionClickListener kind 6.
 * setProgress then writes the download's progress onto that same button.
 */
package update;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import app.ui.listeners.ActionClickListener;

/** Offers a newer version; its button downloads it and shows the progress. */
public final class UpdateDialog extends AppCompatDialog {

    public final String url;
    public final Button button;

    public UpdateDialog(Context context, String version, String url) {
        super(context);
        this.url = url;
        setTitle("发现新版本 " + version);
        button = new Button(context);
        button.setText("下载更新");
        button.setOnClickListener(new ActionClickListener(this, 6));
        setContentView(button);
    }

    public void setProgress(int percent) {
        // Below 100 the button shows the number, for example 42%; at 100 or above it shows the
        // finished label that the update test waits for.
        button.setText(percent < 100 ? percent + "%" : "下载完成");
    }
}
