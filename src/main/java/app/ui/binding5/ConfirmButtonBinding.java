/*
 * View-binding holder for one Button inside a ConstraintLayout root. The constructor order is the
 * root, then the button.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConfirmButtonBinding implements ViewBinding {

    public final Button button;

    public final ConstraintLayout rootView;

    public ConfirmButtonBinding(ConstraintLayout constraintLayout, Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
