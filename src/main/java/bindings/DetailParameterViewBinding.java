/*
 * Stores the detail parameter view's parts as plain Views together with a variant number. Using a
 * field as a TextView or ImageView therefore needs a cast by the caller.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for DetailParameterView (layout detail_parameter_view): title, subtitle, value, help icon
 * and divider.
 */
public final class DetailParameterViewBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final View divider;

    @NonNull
    public final View iconHelp;

    @NonNull
    public final View subtitle;

    @NonNull
    public final View title;

    @NonNull
    public final View value;

    /** Which layout variant the views come from. */
    public final int variant;

    /**
     * All six views share the View type, so the argument order root, divider, help icon, subtitle,
     * title, value must be kept; swapping two of them compiles silently.
     */
    public DetailParameterViewBinding(@NonNull View root, @NonNull View divider, @NonNull View iconHelp, @NonNull View subtitle,
                                      @NonNull View title, @NonNull View value, int variant) {
        this.root = root;
        this.divider = divider;
        this.iconHelp = iconHelp;
        this.subtitle = subtitle;
        this.title = title;
        this.value = value;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
