/*
 * Handles a choice in a single-choice settings dialog. Kind 0 applies a picked size, and any other
 * kind applies a picked DNS-over-HTTPS provider, then reloads the default item through
 * SourceRepository with a SelectCallback on the same fragment.
 */
package app.settings;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

import app.doh.DohProvider;
import app.model.PlayItem;
import app.player.PlayerUtils;
import app.prefs.Logger;
import app.proxy.ProxyStore;
import app.repository.SourceRepository;
import app.util.ToastUtil;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SettingFragment fragment;

    public OptionClickListener(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // The dialog's which index is used directly in sizeOptions, so the dialog must
                // list exactly those options in the same order. The index, not the text, is what
                // gets saved.
                fragment.binding.sizeText.setText(fragment.sizeOptions[which]);
                ToastUtil.show(fragment.sizeOptions[which]);
                Logger.put("size", which);
                EventBus.getDefault().post(new PlayerUtils(7));
                dialog.dismiss();
                return;
            default:
                //选doh
                DohProvider doh = SourceRepository.get().getDohProviders().get(which);
                // The provider is set on ProxyStore before loadItem runs, so the reload goes out
                // with the new choice. which also indexes getDohProviders(), so that list must
                // match the dialog's items.
                ProxyStore.get().setDoh(doh);
                ToastUtil.showLoading(fragment.getActivity());
                Logger.put("doh", doh.toString());
                fragment.binding.dohText.setText(doh.getName());
                SourceRepository.loadItem(PlayItem.createDefault(), new SelectCallback(fragment));
                ToastUtil.show(doh.getName());
                dialog.dismiss();
        }
    }
}
