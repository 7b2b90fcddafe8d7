/*
 * Wraps any View as a ViewBinding root without narrowing its type, and getRoot returns the
 * constructor argument.
 */
package app.binding5;

import android.view.View;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused"})
public final class PlainViewBinding implements ViewBinding {

    public final View root;

    public PlainViewBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
