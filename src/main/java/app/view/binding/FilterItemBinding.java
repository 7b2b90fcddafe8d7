package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * A filter row: its title field, the selected value under it and the divider below.
 */
public final class FilterItemBinding implements ViewBinding {
    public final View root;
    public final DesignSimpleTextField titleField;
    public final TextView valueText;
    public final View divider;

    public FilterItemBinding(View root, DesignSimpleTextField titleField, TextView valueText, View divider) {
        this.root = root;
        this.titleField = titleField;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
