/*
 * Binding that pairs a LinearLayout root with one content view. There is no factory, so both views
 * come from the caller, and getRoot returns the LinearLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearFieldsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final View contentView;

    public LinearFieldsBinding(@NonNull LinearLayout linearLayout, @NonNull View contentView) {
        this.linearLayout = linearLayout;
        this.contentView = contentView;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.linearLayout;
    }
}
