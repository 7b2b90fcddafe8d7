package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The LinearLayout is the root and holds the button; getRoot does not return the button.
 */
public final class LinearButtonBinding implements ViewBinding {

    public final Button button;
    public final LinearLayout root;

    public LinearButtonBinding(LinearLayout linearLayout, Button button) {
        this.root = linearLayout;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
