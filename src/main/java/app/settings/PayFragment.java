/*
 * Builds a screen that lists groups in a horizontal RecyclerView. inflateBinding must run first,
 * because it checks the layout and stores the binding that populateViews uses. populateViews then
 * sets up the list and its OptionAdapter with a GroupClickListener. It also sends a POST to
 * api/group/index, whose result goes to a GroupCallback on this fragment.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lei.tv.R;
import com.lvdoui.android.phone.ui.activity.WebActivity;
import com.orhanobut.hawk.Hawk;

import adapter.OptionAdapter;
import app.base.BaseFragment;
import app.net.ApiRequest;
import app.utils.DeviceUtils;
import layout.PayBinding;
import listener.WebCallback;

public class PayFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public PayBinding binding;
    public OptionAdapter adapter;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_pay, parent, false);
        // id always holds the view about to be looked up, so the exception names the first one
        // missing. For example, if play_title is absent, id is already play_title when the throw
        // is reached.
        int id = R.id.Rechargeentry;
        TextView recharge = ViewBindings.findChildViewById(view, R.id.Rechargeentry);
        if (recharge != null) {
            id = R.id.play_title;
            LinearLayout title = ViewBindings.findChildViewById(view, R.id.play_title);
            if (title != null) {
                id = R.id.thaLiList;
                RecyclerView list = ViewBindings.findChildViewById(view, R.id.thaLiList);
                if (list != null) {
                    // Returned only when all three children exist; binding is kept for
                    // populateViews, which relies on it.
                    return binding = new PayBinding(view, list);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void populateViews() {
        // Registers this fragment through a static field on WebActivity, replacing any callback
        // assigned there earlier.
        WebActivity.callback = new WebCallback(this, 14);
        ((RecyclerView) binding.list).setHasFixedSize(true);
        ((RecyclerView) binding.list).getItemAnimator().setChangeDuration(0);
        ((RecyclerView) binding.list).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) binding.list).setAdapter(adapter = new OptionAdapter(new GroupClickListener(this)));
        // The two values from this helper become the adapter's width and height, in that order.
        int[] size = DeviceUtils.getItemSize(getActivity());
        adapter.width = size[0];
        adapter.height = size[1];
        // 请求分组列表
        ApiRequest request = new ApiRequest();
        // The token is read from Hawk storage and falls back to an empty string when none is
        // saved, so the request still goes out without a stored token.
        request.post(
                "api/group/index",
                Hawk.get("user_token", ""),
                request.params,
                new GroupCallback(this));
    }

    @Override
    public final void setClickListeners() {
    }

}
