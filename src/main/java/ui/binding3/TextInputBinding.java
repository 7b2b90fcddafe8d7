/*
 * Binding whose single DesignTextInputBaseField is the whole layout, so getRoot returns the same
 * field the caller passed in.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class TextInputBinding implements ViewBinding {
    @NonNull
    public final DesignTextInputBaseField textInputField;

    public TextInputBinding(@NonNull DesignTextInputBaseField textInputField) {
        this.textInputField = textInputField;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.textInputField;
    }
}
