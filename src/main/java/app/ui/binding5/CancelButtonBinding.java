/*
 * View-binding holder pairing a ConstraintLayout root with one Button. The constructor takes the
 * root first and the button second.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CancelButtonBinding implements ViewBinding {

    public final Button button;

    public final ConstraintLayout rootView;

    public CancelButtonBinding(ConstraintLayout constraintLayout, Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
