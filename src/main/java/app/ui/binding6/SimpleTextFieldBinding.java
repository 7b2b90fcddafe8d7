/*
 * Binds a layout made of a single DesignSimpleTextField, so the exposed textField and the view
 * from getRoot are the same object.
 */
package app.ui.binding6;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextFieldBinding implements ViewBinding {

    public final DesignSimpleTextField textField;

    public SimpleTextFieldBinding(DesignSimpleTextField designSimpleTextField) {
        this.textField = designSimpleTextField;
    }

    @Override
    public final View getRoot() {
        return this.textField;
    }
}
