/*
 * Wraps a layout made of one DesignSimpleTextField, which getRoot returns directly, so textField
 * and the root are the same view.
 */
package app.ui.layout;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {

    public final DesignSimpleTextField textField;

    public SimpleTextBinding(DesignSimpleTextField designSimpleTextField) {
        this.textField = designSimpleTextField;
    }

    @Override
    public final View getRoot() {
        return textField;
    }
}
