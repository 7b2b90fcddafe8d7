/*
 * Binds a title text view and a value text view; getRoot returns the title view, so the value view
 * is reached only through its own field.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final TextView titleView;
    public final TextView valueView;

    public TextPairBinding(TextView titleView, TextView valueView) {
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @Override
    public View getRoot() {
        return this.titleView;
    }
}
