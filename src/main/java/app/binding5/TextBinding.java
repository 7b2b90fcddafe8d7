/*
 * Wraps a TextView as the root of a ViewBinding, and getRoot returns the constructor's first
 * argument.
 */
package app.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {

    public final TextView root;

    public TextBinding(
            TextView root,
            TextView biometricAuthPassword
    ) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
