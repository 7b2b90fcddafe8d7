/*
 * Wraps one ConstraintLayout as a ViewBinding whose getRoot returns it unchanged. No child views
 * are exposed, so children are reached through the layout.
 */
package app.ui.bindings3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout layout;

    public ConstraintLayoutBinding(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.layout;
    }
}
