/*
 * Holds a view binding whose root is a Button, plus a second Button reference, both stored exactly
 * as passed. getRoot returns the root Button.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

public final class ButtonPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Button rootView;

    @NonNull
    public final Button button;

    public ButtonPairBinding(@NonNull Button rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
