/*
 * Holds a button and the ConstraintLayout around it, and that layout is the root that getRoot
 * returns.
 */
package app.view.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    public final Button actionButton;
    public final ConstraintLayout container;

    /**
     * The layout becomes the root; the button is only a child reference.
     */
    public ButtonBinding(Button button, ConstraintLayout constraintLayout) {
        this.container = constraintLayout;
        this.actionButton = button;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
