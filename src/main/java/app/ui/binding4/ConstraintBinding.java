/*
 * Holds two ConstraintLayout views for view binding, and getRoot returns root; overlayScreen is
 * exposed as a field and not read here.
 */
package app.ui.binding4;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout overlayScreen;

    public ConstraintBinding(ConstraintLayout root, ConstraintLayout overlayScreen) {
        this.root = root;
        this.overlayScreen = overlayScreen;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
