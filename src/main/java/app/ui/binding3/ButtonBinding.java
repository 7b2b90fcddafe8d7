/*
 * View binding for a layout whose root is a single Button; getRoot returns that same Button as a
 * View.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    public final Button rootView;

    public ButtonBinding(Button rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
