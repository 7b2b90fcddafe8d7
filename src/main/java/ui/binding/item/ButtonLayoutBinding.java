/*
 * Holds a ConstraintLayout root and one Button, both passed directly to the constructor; there is
 * no bind lookup, and getRoot returns the root.
 */
package ui.binding.item;

import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {
    public ButtonLayoutBinding(android.widget.Button button, androidx.constraintlayout.widget.ConstraintLayout rootView) {
        super();
        this.rootView = rootView;
        this.button = button;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.Button button;

    @java.lang.Override
    public android.view.View getRoot() {
        return rootView;
    }
}
