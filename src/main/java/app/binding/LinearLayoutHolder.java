/*
 * Wraps one LinearLayout as a view binding, and that same layout is both its only field and the
 * root returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutHolder implements androidx.viewbinding.ViewBinding {
    public final LinearLayout layout;

    public LinearLayoutHolder(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.layout;
    }
}
