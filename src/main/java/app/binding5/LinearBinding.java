/*
 * Wraps one LinearLayout as a ViewBinding, and getRoot returns exactly the layout passed to the
 * constructor.
 */
package app.binding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused"})
public final class LinearBinding implements ViewBinding {

    public final LinearLayout root;

    public LinearBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
