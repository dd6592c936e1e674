/*
 * Runs the settings and account screen. populateViews fills the preference labels from stored
 * AppConfig indices and sets up a horizontal history list, and setClickListeners attaches numbered
 * listener objects to each row. onResume and onHiddenChanged refetch the profile and reload
 * history. Profile data goes from fetchUserInfo into UserSession and then to the static
 * refreshUserInfo. Picked files go through openItem, which checks storage permission, and then
 * dispatchItem, which routes by item type to a repository with a SelectCallback. The pendingAction
 * field is shared state: it tags picked files and selects the follow-up steps in runPendingAction.
 */
package app.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.lei.tv.R;
import com.lvdoui.android.phone.App;
import com.lvdoui.android.phone.db.AppDatabase;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapter.HistoryAdapter;
import app.base.BaseFragment;
import app.config.AppConfig;
import app.contract.SettingContractLongClickListener;
import app.databinding.SettingBinding;
import app.doh.DohProvider;
import app.listener.ActivityResultListener;
import app.listener.DataListener;
import app.listener.ItemListener;
import app.listener.VisibilityListener;
import app.live.LiveState;
import app.model.FavoriteRecord;
import app.model.HistoryRecord;
import app.model.PlayItem;
import app.model.UserInfo;
import app.net.ApiRequest;
import app.net.ResponseCallback;
import app.permission.PermissionAction;
import app.player.PlayerUtils;
import app.prefs.Logger;
import app.proxy.ProxyStore;
import app.repository.LiveRepository;
import app.repository.SourceRepository;
import app.repository.VodRepository;
import app.utils.DeviceUtils;
import app.utils.ImageLoader;
import app.utils.ResourceUtils;
import app.utils.UriUtils;
import app.util.SignUtil;
import app.util.ToastUtil;
import app.util.UserSession;
import task.BackgroundTask;

public class SettingFragment extends BaseFragment implements ItemListener, DataListener, VisibilityListener, ActivityResultListener {

    public static final int MODE_NONE = 0;

    public SettingBinding binding;
    public HistoryAdapter adapter;
    /**
     * Shared mode code: onActivityResult passes it to PlayItem.create for a picked file, and
     * runPendingAction switches on it to choose which refresh and reset steps follow.
     */
    public int pendingAction;

    /**
     * Label arrays loaded from string resources and indexed by the stored AppConfig choice; they
     * stay null until populateViews runs, which onHiddenChanged checks before reusing them.
     */
    public String[] playerOptions;
    public String[] decodeOptions;

    public String[] sizeOptions;
    public String[] scaleOptions;
    public String[] renderOptions;

    /**
     * Static and given the fragment explicitly, so callbacks can redraw it. Times are in seconds:
     * server time is multiplied by 1000 for Calendar, and join days use integer division by 86400,
     * so time 1,000,000 and createTime 827,200 give 172,800 / 86,400 = 2 days.
     */
    public static void refreshUserInfo(SettingFragment settingFragment) {
        UserInfo userInfo = UserSession.getUserInfo();
        if (userInfo != null && userInfo.getCode() == 1) {
            UserInfo.Data.VipData vipData = userInfo.getData().getVip();
            // A successful profile without VIP data returns here and leaves whatever the views
            // already show.
            if (vipData==null)return;
            long createTime = vipData.getCreateTime();
            long time = Long.parseLong(userInfo.getTime());
            long joinDays = (time - createTime ) / (24 * 3600);
            settingFragment.binding.createTime.setText(settingFragment.getString(R.string.join_days, Long.toString(joinDays)));
            settingFragment.binding.nickName.setText(vipData.getNickName());
            ImageLoader.load(SignUtil.resolveUrl(vipData.getAvatar()), settingFragment.binding.avatar);
            try {
                long endTime = vipData.getEndTime();
                // The member end time is compared with server time plus five years; an end beyond
                // that gets a fixed label instead of a formatted date.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time * 1000);
                calendar.add(Calendar.YEAR, 5);
                if (endTime>calendar.getTimeInMillis()/1000L){
                    settingFragment.binding.vipEndTime.setText("尊敬的永久会员");
                }else {
                    settingFragment.binding.vipEndTime.setText(SignUtil.formatDate(endTime));
                }
            } catch (NumberFormatException e) {
                e.fillInStackTrace();
            }
        } else {
            // A missing profile or any code other than 1 shows placeholder texts for name, join
            // days and expiry.
            ImageLoader.load("",settingFragment.binding.avatar);
            settingFragment.binding.nickName.setText("未登录");
            settingFragment.binding.createTime.setText("登录后查看");
            settingFragment.binding.vipEndTime.setText("登录后查看");
        }

    }

    @Override
    public final SettingBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = SettingBinding.inflate(inflater, container, false);
    }

    @Override
    public final void populateViews() {
        binding.backupText.setText(AppDatabase.getCacheSize());
        binding.dohText.setText(getDohTitles()[findDohIndex()]);
        binding.versionText.setText("3.0.231208");
        binding.proxyText.setText(ResponseCallback.formatProxy(AppConfig.getProxy()));

        // Each label indexes its resource array with the stored AppConfig value, so that value
        // must lie within the array's length or the lookup throws.
        sizeOptions = ResourceUtils.getStringArray(R.array.select_size);
        binding.sizeText.setText(sizeOptions[AppConfig.getSize()]);

        scaleOptions = ResourceUtils.getStringArray(R.array.select_scale);
        binding.scaleText.setText(scaleOptions[AppConfig.getScale()]);

        playerOptions = ResourceUtils.getStringArray(R.array.select_player);
        binding.playerText.setText(playerOptions[AppConfig.getPlayer()]);

        decodeOptions = ResourceUtils.getStringArray(R.array.select_decode);
        binding.decodeText.setText(decodeOptions[AppConfig.getDecode()]);

        renderOptions = ResourceUtils.getStringArray(R.array.select_render);
        binding.renderText.setText(renderOptions[AppConfig.getRender()]);

        binding.recycler.setHasFixedSize(true);
        // A zero change duration makes changed items redraw without the default change animation.
        binding.recycler.getItemAnimator().setChangeDuration(0);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.setAdapter(adapter = new HistoryAdapter(new ItemProvider(this)));
        // Item width and height come from DeviceUtils as a two-element array and are set on the
        // adapter before any history is loaded.
        int[] size = DeviceUtils.getItemSize(getActivity());
        adapter.width = size[0];
        adapter.height = size[1];
        refreshCacheSize();

    }

    /**
     * indexOf returns -1 when the saved name matches no provider, so Math.max falls back to 0, the
     * first provider. Positions match getDohTitles because both read the same provider list.
     */
    public final int findDohIndex() {
        List<DohProvider> dohProviders = SourceRepository.get().getDohProviders();
        DohProvider currentDoh = DohProvider.fromName(Logger.get("doh"));
        return Math.max(0, dohProviders.indexOf(currentDoh));
    }

    /**
     * Rebuilds the adapter list in full from the history rows of the current source. The history
     * card is hidden when there are none, and the ad image is loaded only if its Hawk key exists.
     */
    public final void refreshHistory() {
        List items = AppDatabase.get().getHistoryDao().findBySourceKey(SourceRepository.getCurrentSource());
        binding.cvHistory.setVisibility(items.size() < 1 ? View.GONE : View.VISIBLE);
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();

        if (Hawk.contains("picture_vertical_ad_img")){
            ImageLoader.load(Hawk.get("picture_vertical_ad_img",""),binding.voidAd);
        }

    }

    /**
     * Type 0 loads through SourceRepository, 1 through VodRepository and 2 through LiveRepository,
     * each after showing a loading toast; any other type does nothing. For live, cached data is
     * cleared before the new item is set and loading starts.
     */
    public final void dispatchItem(PlayItem item) {
        switch (item.getType()) {
            case 0: {
                ToastUtil.showLoading(getActivity());
                SourceRepository.loadItem(item, new SelectCallback(this));
                break;
            }
            case 1: {
                ToastUtil.showLoading(getActivity());
                VodRepository.loadItem(item, new SelectCallback(this));
                break;
            }
            case 2: {
                ToastUtil.showLoading(getActivity());
                LiveRepository.get().data = null;
                LiveRepository.get().setItem(item);
                LiveRepository.get().load(new SelectCallback(this));
                break;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9999 with RESULT_OK is handled. The picked file's path has the device
        // root path removed and becomes a file item tagged with pendingAction.
        if (resultCode == Activity.RESULT_OK && requestCode == 9999) {
            openItem(PlayItem.create("file:/" + UriUtils.getPath(getContext(), data.getData()).replace(DeviceUtils.getRootPath(), ""), pendingAction));
        }
    }

    @Override
    public final void openItem(PlayItem item) {
        // URLs starting with file need WRITE_EXTERNAL_STORAGE. Without it, the item goes to a
        // PermissionX request through PermissionAction; otherwise it goes straight to
        // dispatchItem.
        if (item.getUrl().startsWith("file") && !(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionAction(this, item, 10));
        } else dispatchItem(item);
    }

    @Override
    public final void onProxyChanged(String proxy) {
        // Live state is cleared, and the new proxy is saved and applied before the default source
        // item is reloaded. The formatted proxy is then shown in the row and in a toast.
        LiveState.clear();
        Logger.put("proxy", proxy);
        ProxyStore.get().setProxy(proxy);
        ToastUtil.showLoading(getActivity());
        SourceRepository.loadItem(PlayItem.createDefault(), new SelectCallback(this));
        binding.proxyText.setText(ResponseCallback.formatProxy(proxy));
        ToastUtil.show(ResponseCallback.formatProxy(proxy));
    }


    @Override
    public final void onResume() {
        super.onResume();
        fetchUserInfo();
        refreshHistory();
        Log.d("TAG", "onResume: 我被执行了");
    }

    /**
     * Codes 0 and 1 refresh the cache size, dismiss loading and reach PlayerUtils.reset after the
     * switch, and code 0 also calls PlayerUtils.refresh first. Code 2 returns before reset, and
     * any other code does nothing.
     */
    public static void runPendingAction(SettingFragment fragment) {
        switch (fragment.pendingAction) {
            case 0: {
                fragment.refreshCacheSize();
                ToastUtil.dismissLoading();
                PlayerUtils.refresh();
                break;
            }
            case 1: {
                fragment.refreshCacheSize();
                ToastUtil.dismissLoading();
                break;
            }
            case 2: {
                fragment.refreshCacheSize();
                ToastUtil.dismissLoading();
                return;
            }
            default:
                return;
        }
        PlayerUtils.reset();
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onHistoryItem(HistoryRecord item) {
        VodRepository.get().saveHistory(item);
    }


    @Override
    public final void setClickListeners() {
        // Each listener takes this fragment and an integer code that selects the action within
        // that listener's own class.
        binding.proxy.setOnClickListener(new SettingClickListener2(this, 0));
        binding.cache.setOnClickListener(new SettingClickListener(this, 4));
        binding.backup.setOnClickListener(new SettingClickListener(this, 9));
        binding.version.setOnClickListener(new SettingClickListener2(this, 10));
        binding.backup.setOnLongClickListener(new SettingLongClickListener(this, 1));
        binding.vodHistory.setOnClickListener(new SettingClickListener2(this, 11));
        binding.version.setOnLongClickListener(new SettingLongClickListener(this, 2));
        binding.liveHistory.setOnClickListener(new SettingClickListener2(this, 12));
        binding.player.setOnLongClickListener(new SettingLongClickListener(this, 3));
        binding.wallRefresh.setOnClickListener(new SettingClickListener2(this, 13));
        binding.player.setOnClickListener(new SettingClickListener(this, 0));
        binding.decode.setOnClickListener(new SettingClickListener2(this, 1));
        binding.render.setOnClickListener(new SettingClickListener(this, 1));
        binding.scale.setOnClickListener(new SettingClickListener2(this, 2));
        binding.size.setOnClickListener(new SettingClickListener(this, 2));
        binding.doh.setOnClickListener(new SettingClickListener2(this, 3));
        binding.wallRefresh.setOnLongClickListener(new SettingLongClickListener(this, 0));
        binding.more.setOnClickListener(new SettingClickListener2(this, 4));
        binding.keep.setOnClickListener(new SettingClickListener(this, 3));
        binding.more.setOnClickListener(new SettingClickListener2(this, 5));
        binding.liveInlet.setOnClickListener(new SettingClickListener2(this, 6));
        binding.property.setOnClickListener(new SettingClickListener(this, 5));
        binding.property.setOnLongClickListener(new SettingContractLongClickListener(this, 2));
        binding.functionMore.setOnClickListener(new SettingClickListener(this, 6));
        binding.doSign.setOnClickListener(new SettingClickListener2(this, 7));
        binding.joinQQGroup.setOnClickListener(new SettingClickListener(this, 7));
        binding.userScan.setOnClickListener(new SettingClickListener2(this, 8));
        binding.information.setOnClickListener(new SettingClickListener(this, 8));
        binding.share.setOnClickListener(new SettingClickListener2(this, 9));
    }

    /**
     * Provider names are kept in list order, so a position from findDohIndex selects the matching
     * title.
     */
    public final String[] getDohTitles() {
        List<String> list = new ArrayList<>();
        List<DohProvider> dohProviders = SourceRepository.get().getDohProviders();
        for (DohProvider doh : dohProviders) {
            list.add(doh.getName());
        }
        return list.toArray(new String[0]);
    }


    /**
     * The size string is produced by a BackgroundTask run through App.execute and written to the
     * cache row in the callback.
     */
    public final void refreshCacheSize() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public final void success(String cache) {
                binding.cacheText.setText(cache);
            }
        };
        App.execute(new BackgroundTask(callback, 10));
    }

    /**
     * Code 1 stores the parsed profile in UserSession and redraws it, code 401 only clears the
     * stored profile, and request errors are shown as a toast.
     */
    public final void fetchUserInfo() {
            new ApiRequest().get(new ApiRequest.ApiCallback() {
                @Override
                public final void onSuccess(String response) {
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(response, UserInfo.class);
                    if (userInfo!=null&&userInfo.getCode()==1){
                        UserSession.setUserInfo(userInfo);
                        refreshUserInfo(SettingFragment.this);
                    }else if (userInfo!=null&&userInfo.getCode()==401){
                        UserSession.setUserInfo(null);
                    }
                }

                @Override
                public final void onError(String error) {
                    ToastUtil.show(error);
                }
            });

    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Profile and history reload on both hide and show. The labels are re-read only when
        // shown, and only after populateViews has filled the option arrays.
        fetchUserInfo();
        refreshHistory();
        if (!hidden && playerOptions != null && decodeOptions != null) {
            binding.dohText.setText(getDohTitles()[findDohIndex()]);
            binding.playerText.setText(playerOptions[AppConfig.getPlayer()]);
            binding.decodeText.setText(decodeOptions[AppConfig.getDecode()]);
            refreshCacheSize();
        }
    }

    @Override
    public final void addFavorite(FavoriteRecord item) {
        SourceRepository.get().saveFavorite(item);
        PlayerUtils.refresh();
    }
}
