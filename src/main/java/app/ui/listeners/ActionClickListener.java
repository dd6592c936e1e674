/*
 * Routes one click handler to one of many unrelated actions, chosen by an integer kind fixed at
 * construction together with a target object that each branch casts to its own type. Player
 * branches act on a ControlView and its popup: they open settings, reset audio to automatic, or
 * open the speed or audio list. Other branches toggle password masking, start an update download,
 * switch a collection layout, restart after a crash, open history sync, drive keep deletion, apply
 * a source change, launch scanning or open a subtitle picker. The instance holds no state beyond
 * its two final fields.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.ui.ControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.lei.tv.R;
import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.db.AppDatabase;
import com.lvdoui.android.phone.ui.activity.CollectActivity;
import com.lvdoui.android.phone.ui.activity.CrashActivity;
import com.lvdoui.android.phone.ui.activity.HistoryActivity;
import com.lvdoui.android.phone.ui.activity.KeepActivity;
import com.lvdoui.android.phone.ui.activity.ScanActivity;

import action.DialogActionListener;
import app.repository.SourceRepository;
import app.utils.DeviceUtils;
import bean.Device;
import callback.SourceCallback;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import dialog.SheetFragment;
import dialog.SourceFragment;
import dialog.SubtitleFragment;
import dialog.SyncFragment;
import download.Download;
import notify.Notifier;
import task.BackgroundTask;
import update.UpdateDialog;

import java.io.File;
import java.util.Objects;

import widget.PasswordToggle;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Kinds 0 to 3 and 5 to 13 have their own cases, and any other
     * value, 4 included, falls to the subtitle picker.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it needs, so pairing it with the wrong kind throws
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 5 reads this. It stays true when the field is currently masked, so masking is
        // removed, and becomes false otherwise, so masking is applied.
        boolean hasPassword = true;
        switch (this.kind) {
            case 0:
                ControlView.showSettings((ControlView) this.target);
                return;
            case 1:
                ControlView.AudioAdapter audioAdapter = (ControlView.AudioAdapter) this.target;
                // Nothing happens unless player is set and takes track parameters. Else the popup
                // also stays open.
                if (audioAdapter.controlView.player != null && audioAdapter.controlView.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // Dropping audio overrides and re-enabling the audio track type returns audio
                    // choice to automatic selection.
                    audioAdapter.controlView.player.setTrackSelectionParameters(audioAdapter.controlView.player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(C.TRACK_TYPE_AUDIO).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false).build());
                    // Slot 1 is the audio row, the row that case 2 maps to audioAdapter, so its
                    // summary now shows the automatic label.
                    audioAdapter.controlView.menu.texts[1] = audioAdapter.controlView.getResources().getString(R.string.exo_track_selection_auto);
                    audioAdapter.controlView.popup.dismiss();
                    return;
                }
                return;
            case 2:
                ControlView.RowHolder settingHolder = (ControlView.RowHolder) this.target;
                ControlView controlView = settingHolder.controlView;
                // Row 0 opens speedAdapter and row 1 audioAdapter. Any other position, including
                // -1 for a detached holder, only dismisses the popup.
                int adapterPosition = settingHolder.getAdapterPosition();
                RecyclerView.Adapter<?> settingsAdapter;
                if (adapterPosition == 0) {
                    settingsAdapter = controlView.speedAdapter;
                } else if (adapterPosition == 1) {
                    settingsAdapter = controlView.audioAdapter;
                } else {
                    controlView.popup.dismiss();
                    return;
                }
                View anchor = controlView.settingsButton;
                // Throws here if settingsButton is null, so showPopup never gets a null anchor.
                Objects.requireNonNull(anchor);
                controlView.showPopup(settingsAdapter, anchor);
                return;
            case 3:
                ControlsHelper.handleClick((ControlsHelper) this.target, view);
                return;
            case 5:
                PasswordToggle passwordToggle = (PasswordToggle) this.target;
                if (passwordToggle.editText != null) {
                    // Saved before the transformation is swapped and put back afterwards, so the
                    // cursor keeps its place. A negative value means no selection and is not
                    // restored.
                    int selectionEnd = passwordToggle.editText.getSelectionEnd();
                    if (!(passwordToggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        hasPassword = false;
                    }
                    passwordToggle.editText.setTransformationMethod(hasPassword ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshIcon();
                    return;
                }
                return;
            case 6:
                UpdateDialog updateDialog = (UpdateDialog) this.target;
                String url = updateDialog.url;
                // The update always goes to the fixed name update.apk in the directory from
                // DeviceUtils, and the dialog is handed to the download with it.
                File file = new File(DeviceUtils.getDownloadDir(), "update.apk");
                new Download(url, file, updateDialog).start();
                // Disabling the clicked view stops a second tap from starting a second download of
                // the same file.
                view.setEnabled(false);
                return;
            case 7:
                ((CollectActivity) this.target).setViewType(((CollectActivity) this.target).adapter.isGrid() ? 2 : 3);
                return;
            case 8:
                CrashActivity crashActivity = (CrashActivity) this.target;
                // The restart settings come from the crash screen's intent. If they are absent,
                // the requireNonNull below throws instead of restarting.
                CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(crashActivity.getIntent());
                Objects.requireNonNull(config);
                CustomActivityOnCrash.restartApplication(crashActivity, config);
                return;
            case 9:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Objects.requireNonNull(historyActivity);
                SyncFragment syncFragment = new SyncFragment();
                syncFragment.type = "history";
                // The sync request carries this device and, as JSON under "targets", the history
                // rows for the current source.
                syncFragment.params.add("device", Device.get().toString());
                syncFragment.params.add("targets", App.instance.gson.toJson(AppDatabase.get().getHistoryDao().findBySourceKey(SourceRepository.getCurrentSource())));
                // The url parameter is added only when a current source exists, while targets is
                // sent either way.
                if (SourceRepository.getCurrentSource() != null) {
                    syncFragment.params.add("url", SourceRepository.getCurrentSource());
                }
                syncFragment.show(historyActivity);
                return;
            case 10:
                KeepActivity keepActivity = (KeepActivity) this.target;
                // The first tap enters delete mode if there are items, and the next tap asks for
                // confirmation. With nothing to delete, the button is hidden instead.
                if (keepActivity.adapter.deleting) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(keepActivity, 0);
                    builder.setTitle(R.string.dialog_delete_record);
                    builder.setMessage(R.string.dialog_delete_keep);
                    // A confirmed delete is handled by DialogActionListener kind 1 on the
                    // activity, and the negative button only closes the dialog.
                    builder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new DialogActionListener(keepActivity, 1)).show();
                } else if (keepActivity.adapter.getItemCount() > 0) {
                    keepActivity.adapter.setDeleting(true);
                } else {
                    keepActivity.binding.delete.setVisibility(View.GONE);
                }
                return;
            case 11:
                ((SheetFragment) this.target).dismiss();
                return;
            case 12:
                SourceFragment sourceFragment = (SourceFragment) this.target;
                if (sourceFragment.changed) {
                    // Background work is queued only when the selection changed, built from the
                    // adapter's selected entries.
                    App.execute(new BackgroundTask(new SourceCallback(sourceFragment), sourceFragment.adapter.getSelected(), 26));
                }
                // Whether or not anything changed, a null notification is sent and the adapter is
                // cleared.
                Notifier.instance.send(null);
                sourceFragment.adapter.clear();
                return;
            case 13:
                ScanActivity.start(((SyncFragment) this.target).getActivity());
                return;
            default:
                SubtitleFragment subtitleFragment = (SubtitleFragment) this.target;
                Objects.requireNonNull(subtitleFragment);
                String[] mimeTypes = {"application/x-subrip", "text/x-ssa", "text/vtt", "application/ttml+xml", "text/*", "application/octet-stream"};
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                // The chooser starts only when some activity handles OPEN_DOCUMENT, which avoids
                // ActivityNotFoundException. The result returns under request code 9999.
                if (intent.resolveActivity(App.instance.getPackageManager()) != null) {
                    subtitleFragment.startActivityForResult(Intent.createChooser(intent, ""), 9999);
                }
                // onPick runs right after the chooser is requested, before any file is chosen, and
                // also when no picker was found.
                subtitleFragment.callback.onPick();
                return;
        }
    }

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
