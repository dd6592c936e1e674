/*
 * Dispatches clicks on settings rows by the kind given at construction. Actions include cycling
 * the player or render option, opening a size dialog handled by OptionClickListener, starting
 * other activities, opening a QQ group link and showing the latest message. Kinds 0 to 8 have
 * their own cases, and every other kind requests storage write permission.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lei.tv.R;
import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.ui.activity.KeepActivity;
import com.lvdoui.android.phone.ui.activity.LoginActivity;
import com.lvdoui.android.phone.ui.activity.MainActivity;
import com.lvdoui.android.phone.ui.activity.PayActivity;
import com.orhanobut.hawk.Hawk;
import com.permissionx.guolindev.PermissionX;

import app.config.AppConfig;
import app.model.UserInfo;
import app.permission.PermissionAction;
import app.prefs.Logger;
import app.util.ToastUtil;
import app.util.UserSession;
import dialog.MessageDialog;
import task.BackgroundTask;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                //播放器
                int player = AppConfig.getPlayer();
                // Advances to the next player option and wraps at the end, so with three options
                // index 2 goes back to 0. The stored index must stay below playerOptions.length
                // for the array reads below.
                player = player == fragment.playerOptions.length - 1 ? 0 : player + 1;

                AppConfig.putPlayer(player);
                fragment.binding.playerText.setText(fragment.playerOptions[player]);
                ToastUtil.show(fragment.playerOptions[player]);
                return;
            }
            case 1: {
                //渲染
                int render = AppConfig.getRender();
                render = render == fragment.renderOptions.length - 1 ? 0 : render + 1;

                // Wraps the same way as the player case. The new index is saved through Logger.put
                // under the render key.
                Logger.put("render", render);
                fragment.binding.renderText.setText(fragment.renderOptions[render]);
                ToastUtil.show(fragment.renderOptions[render]);
                return;
            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(), 0);
                builder.setTitle(R.string.setting_size);
                AlertDialog.Builder choice = builder.setNegativeButton(R.string.dialog_negative, null);
                // The current size from AppConfig is pre-checked. A tap is handed to
                // OptionClickListener with kind 0, which saves the index and closes the dialog.
                choice.setSingleChoiceItems(fragment.sizeOptions, AppConfig.getSize(), new OptionClickListener(fragment, 0));
                choice.show();
                return;
            }
            case 3: {
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, KeepActivity.class));
                return;
            }
            case 4: {
                // The work runs through App.execute as a BackgroundTask of kind 4, which reports
                // to an ActionCallback on this fragment.
                App.execute(new BackgroundTask(new ActionCallback(fragment), 4));
                return;
            }
            case 5: {
                FragmentActivity activity = fragment.requireActivity();
                if (UserSession.isLogin()) {
                    PayActivity.start(activity);
                } else {
                    LoginActivity.start(activity);
                }
                return;
            }
            case 6:
                ((MainActivity) fragment.getActivity()).navigator.select(1);
                return;
            case 7: {
                String key = Hawk.get("qq_group_key", "");
                if (key.contains("|")) {
                    // Only the text after the first bar is kept. The -1 limit keeps trailing empty
                    // parts, so "a|" yields an empty key instead of failing on index 1.
                    key = key.split("\\|", -1)[1];
                }
                // An empty key, or one made only of digits, stops here with a toast and opens
                // nothing.
                if (key.matches("^[0-9]*$")) {
                    ToastUtil.show("请检测QQ群KEY");
                    return;
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
                        fragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        ToastUtil.show("未安装手Q或安装的版本不支持");
                        return;
                    }
                }
            }
            case 8: {
                UserInfo info = UserSession.getUserInfo();
                // A dialog appears only for code 1 with at least one message, and it shows the
                // last message in the list. A null session or an empty list falls through to the
                // toast.
                if (info != null && info.getCode() == 1 && info.getData().getMessages().size() >= 1) {
                    int count = info.getData().getMessages().size();
                    String content = info.getData().getMessages().get(count - 1).getContent();
                    new MessageDialog(fragment.requireContext(), content).show();
                } else {
                    ToastUtil.show("暂无消息");
                }
                return;
            }
            default:
                PermissionX.init(fragment).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionAction(fragment, 12));
        }

    }
}
