package app.notification.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a notification option row (nf_option_cell): the divider, the clickable container and
 * the option text.
 */
public final class OptionBinding implements ViewBinding {
    public final LinearLayout root;
    public final View divider;
    public final LinearLayout container;
    public final TextView textView;

    public OptionBinding(LinearLayout root, View divider, LinearLayout container, TextView textView) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
