/*
 * Runs the action behind a settings row, chosen by kind: a proxy input dialog, cycling the decode
 * and scale options, a DoH choice list, a live reload, the scanner, a version check or the history
 * screen. Kinds 4, 5, 7 and 9 match no case, so their clicks do nothing.
 */
package app.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lei.tv.R;
import com.lvdoui.android.phone.ui.activity.HistoryActivity;
import com.lvdoui.android.phone.ui.activity.MainActivity;
import com.lvdoui.android.phone.ui.activity.ScanActivity;

import app.config.AppConfig;
import app.net.ApiRequest;
import app.prefs.Logger;
import app.repository.LiveRepository;
import app.ui.callbacks.MainLiveCallback;
import app.util.ToastUtil;
import update.UpdateDialog;

/** The settings rows SettingClickListener leaves; unlisted kinds have nothing to open. */
public final class SettingClickListener2 implements View.OnClickListener {

    /**
     * Picks the branch in onClick and is fixed for the row.
     */
    public final int kind;
    public final SettingFragment fragment;

    public SettingClickListener2(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The input starts with the stored proxy, so the user edits it rather than
                // retyping it.
                EditText text = new EditText(fragment.requireActivity());
                text.setText(AppConfig.getProxy());
                // Only the positive button applies the value, trimmed. The negative button has no
                // listener, so it only closes the dialog.
                new AlertDialog.Builder(fragment.requireActivity()).setTitle(R.string.setting_proxy).setView(text)
                        .setNegativeButton(R.string.dialog_negative, null)
                        .setPositiveButton(R.string.dialog_positive, (dialog, which) -> fragment.onProxyChanged(text.getText().toString().trim()))
                        .show();
                return;
            }
            case 1:
                cycle("decode", AppConfig.getDecode(), fragment.decodeOptions, fragment.binding.decodeText);
                return;
            case 2:
                cycle("scale", AppConfig.getScale(), fragment.scaleOptions, fragment.binding.scaleText);
                return;
            case 3:
                // The current DoH entry is preselected. OptionClickListener kind 1 handles a pick,
                // so the dialog has no positive button.
                new AlertDialog.Builder(fragment.requireActivity()).setTitle(R.string.setting_doh)
                        .setNegativeButton(R.string.dialog_negative, null)
                        .setSingleChoiceItems(fragment.getDohTitles(), fragment.findDohIndex(), new OptionClickListener(fragment, 1))
                        .show();
                return;
            case 6:
                // The cast requires the settings fragment to be hosted by MainActivity.
                LiveRepository.get().load(new MainLiveCallback((MainActivity) fragment.requireActivity()));
                return;
            case 8:
                ScanActivity.start(fragment.requireActivity());
                return;
            case 10: {
                ApiRequest request = new ApiRequest();
                // The reply must carry a data object with version and url; a missing field throws
                // inside onSuccess.
                request.post("api/app/version", null, request.params, new ApiRequest.ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JsonObject data = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data");
                        String version = data.get("version").getAsString();
                        // The server version is compared as a string with the version shown on the
                        // page. Only a greater one opens UpdateDialog with the download url;
                        // otherwise a toast is shown.
                        if (version.compareTo(fragment.binding.versionText.getText().toString()) > 0) {
                            new UpdateDialog(fragment.requireActivity(), version, data.get("url").getAsString()).show();
                        } else ToastUtil.show("已是最新版本");
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }
                });
                return;
            }
            case 11:
                fragment.startActivity(new Intent(fragment.requireActivity(), HistoryActivity.class));
        }
    }

    /** The next option, wrapping to the first, as the player row does. */
    private static void cycle(String key, int value, String[] options, TextView label) {
        // Wraps from the last index back to 0: with three options, 2 becomes 0 and 0 becomes 1.
        value = value == options.length - 1 ? 0 : value + 1;
        // Stored before the label and toast change, so the page shows the value that was saved.
        Logger.put(key, value);
        label.setText(options[value]);
        ToastUtil.show(options[value]);
    }
}
