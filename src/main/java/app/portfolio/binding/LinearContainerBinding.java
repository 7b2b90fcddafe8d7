/*
 * View-binding holder for a LinearLayout root plus a separate divider view; getRoot returns the
 * container, not the divider.
 */
package app.portfolio.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {

    public final LinearLayout container;

    public final View divider;

    public LinearContainerBinding(LinearLayout linearLayout, View view) {
        this.container = linearLayout;
        this.divider = view;
    }

    @Override
    public View getRoot() {
        return this.container;
    }
}
