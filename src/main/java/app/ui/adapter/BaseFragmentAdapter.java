/*
 * Switches the main pages inside one container. A page is added to the fragment manager the first
 * time it is selected, then shown or hidden on later switches.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.PayFragment;
import app.settings.SettingFragment;

/** The main pages in one container: the selected page is shown and the others hidden. */
public class BaseFragmentAdapter {

    public final ViewGroup container;
    public final FragmentManager manager;
    /**
     * Created once per adapter, so each page keeps its state across switches; a position is an
     * index into this array.
     */
    public final Fragment[] pages = {new SettingFragment(), new PayFragment()};

    public BaseFragmentAdapter(ViewGroup container, FragmentManager manager) {
        this.container = container;
        this.manager = manager;
    }

    public void select(int position) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // The selected page is added the first time and shown after that. Other pages are
            // hidden only if already added. A position outside the array hides every added page.
            if (i == position && !pages[i].isAdded()) transaction.add(container.getId(), pages[i]);
            else if (i == position) transaction.show(pages[i]);
            else if (pages[i].isAdded()) transaction.hide(pages[i]);
        }
        // commitNow applies the transaction at once, so isAdded is current on the next select.
        transaction.commitNow();
    }
}
