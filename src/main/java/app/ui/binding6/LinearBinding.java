/*
 * Binds a layout whose root is a bare LinearLayout with no named children, and returns that layout
 * from getRoot.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearBinding implements ViewBinding {

    public final LinearLayout root;

    public LinearBinding(LinearLayout linearLayout) {
        root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
