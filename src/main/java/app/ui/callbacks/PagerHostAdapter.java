/*
 * Fragment pager adapter that adds nothing to BaseFragmentAdapter; it only hands the container and
 * fragment manager to its constructor.
 */
package app.ui.callbacks;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.ui.adapter.BaseFragmentAdapter;

public final class PagerHostAdapter extends BaseFragmentAdapter {

    public PagerHostAdapter(ViewGroup container, FragmentManager fragmentManager) {
        super(container, fragmentManager);
    }
}
