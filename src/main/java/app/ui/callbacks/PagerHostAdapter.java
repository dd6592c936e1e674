package app.ui.callbacks;

import android.view.ViewGroup;

import app.ui.adapter.BaseFragmentAdapter;

public final class PagerHostAdapter extends BaseFragmentAdapter {

    /**
     * Adds no behaviour; both arguments go straight to BaseFragmentAdapter.
     */
    public PagerHostAdapter(ViewGroup vp2, androidx.fragment.app.y fragmentManager) {
        super(vp2, fragmentManager);
    }
}
