/*
 * Pairs a layout's root view with the MaterialButton inside it; getRoot returns the view passed
 * first to the constructor, not the button.
 */
package app.ui.binding6;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonViewBinding implements ViewBinding {

    public final MaterialButton button;
    public final View root;

    public ButtonViewBinding(View view, MaterialButton materialButton) {
        this.root = view;
        this.button = materialButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
