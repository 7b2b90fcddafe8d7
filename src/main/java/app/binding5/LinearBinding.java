package app.binding5;

import android.view.View;
import android.widget.LinearLayout;

import z4.a_2;

/**
 * Wraps a LinearLayout that getRoot returns as the root.
 */
@SuppressWarnings({"unused"})
public final class LinearBinding implements a_2 {

    public final LinearLayout root;

    public LinearBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
