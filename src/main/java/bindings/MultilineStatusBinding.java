/*
 * Holds the five views of a multiline status item in public final fields that only the constructor
 * sets. The constructor looks nothing up and checks nothing, and getRoot returns the LinearLayout
 * passed in as rootView, as ViewBinding requires.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of corp_action_multiline_status_item_view: a title, value and hint over a divider.
 */
public final class MultilineStatusBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View divider;
    public final TextView hint;
    public final TextView title;
    public final TextView value;

    public MultilineStatusBinding(LinearLayout rootView, View divider, TextView hint, TextView title, TextView value) {
        this.rootView = rootView;
        this.divider = divider;
        this.hint = hint;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
