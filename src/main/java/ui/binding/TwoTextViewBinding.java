/*
 * Holds a title and a subtitle text view; the title is the root that getRoot returns, and the
 * subtitle is reached only through its field.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextViewBinding implements ViewBinding {
    public final TextView title;
    public final TextView subtitle;

    public TwoTextViewBinding(TextView title, TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override public final View getRoot() {
        return title;
    }
}
