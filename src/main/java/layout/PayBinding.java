/*
 * A ViewBinding over a root view and a list view; getRoot returns the root, as the interface
 * requires.
 */
package layout;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PayBinding implements ViewBinding {

    public final View root, list;

    public PayBinding(View root, View list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
