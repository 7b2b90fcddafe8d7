/*
 * Wraps one TextView as a ViewBinding and returns that same TextView from getRoot as the root
 * view.
 */
package app.view.holders;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewHolder
    implements ViewBinding {

    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }

}
