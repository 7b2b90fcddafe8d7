/*
 * Wraps one DesignSimpleTextField as a view binding; that field is the only held view and also the
 * root returned by getRoot.
 */
package app.binding3;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextFieldHolder implements ViewBinding {
    public final DesignSimpleTextField textField;

    public SimpleTextFieldHolder(DesignSimpleTextField designSimpleTextField) {
        this.textField = designSimpleTextField;
    }

    @Override
    public final View getRoot() {
        return this.textField;
    }
}
