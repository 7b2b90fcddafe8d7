/*
 * Binds a LinearLayout root and the Button found inside it by id. bind looks the button up, fails
 * fast if it is absent, and then builds the binding, whose getRoot is the LinearLayout.
 */
package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class LinearButtonBinding implements ViewBinding {

    public final Button button;
    public final LinearLayout root;

    public LinearButtonBinding(LinearLayout linearLayout, Button button) {
        this.root = linearLayout;
        this.button = button;
    }

    /** The root must be a LinearLayout holding a Button with id button, or this throws. */
    public static LinearButtonBinding bind(View rootView) {
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            // The message includes the id's resource name, in the package:id/button form, so the
            // crash names the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        // The cast comes after the lookup, so a root that is not a LinearLayout throws
        // ClassCastException only after the button has been found.
        return new LinearButtonBinding((LinearLayout) rootView, button);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
