/*
 * Holds a linear layout as the root plus a second view named divider; it has the same shape as
 * LinearLayoutDividerBinding but is a separate type.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutViewBinding implements ViewBinding {
    public final LinearLayout container;
    public final View divider;

    public LinearLayoutViewBinding(LinearLayout container, View divider) {
        this.container = container;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.container;
    }
}
