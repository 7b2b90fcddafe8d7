/*
 * Wraps one constraint layout as a view binding and returns it from getRoot; no child views are
 * kept, so callers reach children through the layout itself.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout layout;

    public ConstraintLayoutBinding(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public View getRoot() {
        return this.layout;
    }
}
