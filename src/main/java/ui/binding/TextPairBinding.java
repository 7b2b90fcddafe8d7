/*
 * Keeps one title text view, exposed as a public field and also returned by getRoot as the binding
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final TextView titleText;

    public TextPairBinding(TextView titleText, TextView subtitleText) {
        this.titleText = titleText;
    }

    @Override public final View getRoot() {
        return titleText;
    }
}
