package app.portfolio.binding;

import android.view.View;
import android.widget.LinearLayout;

import z4.a_2;

/**
 * The root is the linear container, and the divider view is exposed separately.
 */
public final class LinearContainerBinding implements a_2 {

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
