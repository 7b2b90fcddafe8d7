/*
 * Wraps a single DesignSimpleTextField that is both the only field and the root view returned by
 * getRoot.
 */
package app.ui.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

public final class TextFieldBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final DesignSimpleTextField textField;

    public TextFieldBinding(@NonNull DesignSimpleTextField textField) {
        this.textField = textField;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return textField;
    }
}
