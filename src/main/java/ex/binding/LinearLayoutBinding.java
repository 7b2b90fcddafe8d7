/*
 * View binding whose root is a LinearLayout; getRoot returns the container field, which is the
 * only view it holds.
 */
package ex.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;

    public LinearLayoutBinding(LinearLayout container) {
        this.container = container;
    }

    @Override
    public View getRoot() {
        return this.container;
    }
}
