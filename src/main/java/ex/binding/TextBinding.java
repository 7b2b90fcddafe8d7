/*
 * View binding whose root is a single TextView, exposed as the text field.
 */
package ex.binding;

import android.view.View;
import android.widget.TextView;

public final class TextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView text;

    public TextBinding(TextView text) {
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.text;
    }
}
