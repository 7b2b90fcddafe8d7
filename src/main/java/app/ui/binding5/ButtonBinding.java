/*
 * View-binding holder for a ConstraintLayout root and one Button. The constructor takes the root
 * first, then the button.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {

    public final Button button;

    public final ConstraintLayout rootView;

    public ButtonBinding(ConstraintLayout constraintLayout, Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
