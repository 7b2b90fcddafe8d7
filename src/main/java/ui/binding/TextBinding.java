/*
 * Wraps a single text view, which is also the root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    public final TextView text;

    public TextBinding(TextView text) {
        this.text = text;
    }

    @Override public final View getRoot() {
        return text;
    }
}
