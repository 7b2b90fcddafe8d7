/*
 * Binding for a LinearLayout root and a divider view, both passed in directly by the caller;
 * getRoot returns the LinearLayout, never the divider.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearContentBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout linearRoot;

    public LinearContentBinding(@NonNull LinearLayout linearRoot, @NonNull View divider) {
        this.linearRoot = linearRoot;
        this.divider = divider;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.linearRoot;
    }
}
