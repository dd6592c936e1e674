package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lei.tv.R;

/** The views of fragment_setting: the clickable rows, their labels and the account header. */
public final class SettingBinding implements ViewBinding {

    public final View root;
    public final View proxy, cache, backup, version, vodHistory, liveHistory, player, wallRefresh, decode, render,
            scale, size, doh, more, keep, liveInlet, property, functionMore, doSign, joinQQGroup, userScan,
            information, share, cvHistory;
    public final TextView backupText, dohText, versionText, proxyText, sizeText, scaleText, playerText, decodeText,
            renderText, createTime, nickName, vipEndTime, cacheText;
    public final ImageView voidAd, avatar;
    public final RecyclerView recycler;

    private SettingBinding(View root) {
        this.root = root;
        proxy = root.findViewById(R.id.proxy);
        cache = root.findViewById(R.id.cache);
        backup = root.findViewById(R.id.backup);
        version = root.findViewById(R.id.version);
        vodHistory = root.findViewById(R.id.vodHistory);
        liveHistory = root.findViewById(R.id.liveHistory);
        player = root.findViewById(R.id.player);
        wallRefresh = root.findViewById(R.id.wallRefresh);
        decode = root.findViewById(R.id.decode);
        render = root.findViewById(R.id.render);
        scale = root.findViewById(R.id.scale);
        size = root.findViewById(R.id.size);
        doh = root.findViewById(R.id.doh);
        more = root.findViewById(R.id.more);
        keep = root.findViewById(R.id.keep);
        liveInlet = root.findViewById(R.id.liveInlet);
        property = root.findViewById(R.id.property);
        functionMore = root.findViewById(R.id.functionMore);
        doSign = root.findViewById(R.id.doSign);
        joinQQGroup = root.findViewById(R.id.joinQQGroup);
        userScan = root.findViewById(R.id.userScan);
        information = root.findViewById(R.id.information);
        share = root.findViewById(R.id.share);
        cvHistory = root.findViewById(R.id.cvHistory);
        backupText = root.findViewById(R.id.backupText);
        dohText = root.findViewById(R.id.dohText);
        versionText = root.findViewById(R.id.versionText);
        proxyText = root.findViewById(R.id.proxyText);
        sizeText = root.findViewById(R.id.sizeText);
        scaleText = root.findViewById(R.id.scaleText);
        playerText = root.findViewById(R.id.playerText);
        decodeText = root.findViewById(R.id.decodeText);
        renderText = root.findViewById(R.id.renderText);
        createTime = root.findViewById(R.id.createTime);
        nickName = root.findViewById(R.id.nickName);
        vipEndTime = root.findViewById(R.id.vipEndTime);
        cacheText = root.findViewById(R.id.cacheText);
        voidAd = root.findViewById(R.id.voidAd);
        avatar = root.findViewById(R.id.avatar);
        recycler = root.findViewById(R.id.recycler);
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new SettingBinding(inflater.inflate(R.layout.fragment_setting, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
