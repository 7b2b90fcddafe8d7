/*
 * Holds a lone TextView serving as the layout root. The constructor takes it directly, and getRoot
 * returns it unchanged.
 */
package app.notification.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    public final TextView textView;

    public SingleTextBinding(TextView textView) {
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.textView;
    }
}
