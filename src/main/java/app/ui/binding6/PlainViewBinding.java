/*
 * Wraps any single View as a binding and returns that same view from getRoot.
 */
package app.ui.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlainViewBinding implements ViewBinding {

    public final View view;

    public PlainViewBinding(View view) {
        this.view = view;
    }

    @Override
    public final View getRoot() {
        return view;
    }
}
