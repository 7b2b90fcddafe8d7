/*
 * Pairs a linear layout with a divider view and makes the layout the root; the divider is typed as
 * a plain view, so any kind of view fits there.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutDividerBinding implements ViewBinding {
    public final LinearLayout container;
    public final View divider;

    public LinearLayoutDividerBinding(LinearLayout container, View divider) {
        this.container = container;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.container;
    }
}
