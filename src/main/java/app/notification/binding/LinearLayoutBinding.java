/*
 * Wraps a LinearLayout that is the whole layout root. The caller passes the view in directly, and
 * getRoot returns it.
 */
package app.notification.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout container;

    public LinearLayoutBinding(LinearLayout linearLayout) {
        this.container = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.container;
    }
}
