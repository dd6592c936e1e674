package app.ui.callbacks;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.ui.adapter.BaseFragmentAdapter;

public final class PagerHostAdapter extends BaseFragmentAdapter {

    /**
     * Adds no behaviour; both arguments go straight to BaseFragmentAdapter.
     */
    public PagerHostAdapter(ViewGroup vp2, FragmentManager fragmentManager) {
        super(vp2, fragmentManager);
    }
}
