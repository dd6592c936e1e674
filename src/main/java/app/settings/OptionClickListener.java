package app.settings;

import android.content.DialogInterface;

import api.SourceRepository;
import bean.Config;
import doh.DohProvider;
import event.PlayerUtils;
import proxy.ProxyStore;
import store.Logger;
import utils.ToastUtil;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public OptionClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 handles the size dialog, and any other kind is treated as the DoH choice.
        switch (kind) {
            case 0:
                fragment.binding.size.setText(fragment.sizeOptions[which]);
                ToastUtil.show(fragment.sizeOptions[which]);
                Logger.put("size", which);
                tc.c_2.b().f(new PlayerUtils(7));
                dialog.dismiss();
                return;
            default:
                //选doh
                DohProvider doh = (DohProvider) SourceRepository.SourceRepositoryHolder.INSTANCE.getDohList().get(which);
                ProxyStore.ProxyStoreHolder.INSTANCE.setDoh(doh);
                ToastUtil.showProgress(fragment.w());
                Logger.put("doh", doh.toString());
                fragment.binding.doh.setText(doh.getName());
                // After the DoH switch the current config is reloaded, and SelectCallback receives
                // the outcome.
                SourceRepository.load(Config.current(), new SelectCallback(fragment));
                ToastUtil.show(doh.getName());
                dialog.dismiss();
        }
    }
}
