/*
 * Gives fragments a fixed setup order: the subclass inflates its binding, then fills its views,
 * then wires its listeners, all before the user can interact with the page.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/** A page built from its binding: inflate, then fill the views, then wire the clicks. */
public abstract class BaseFragment extends Fragment {

    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void populateViews();

    public abstract void setClickListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the root view is kept here, so a subclass must store its binding inside
        // inflateBinding to reach the views in the later steps.
        return inflateBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are filled before any listener is attached, and both steps run after the view
        // exists.
        populateViews();
        setClickListeners();
    }
}
