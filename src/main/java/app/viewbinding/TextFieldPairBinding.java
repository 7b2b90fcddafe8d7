/*
 * Holds two base text input fields as one binding with the first field as root; both parameters
 * share a type, so their order at the call site sets which one is first.
 */
package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class TextFieldPairBinding implements ViewBinding {
    public final DesignTextInputBaseField firstField;
    public final DesignTextInputBaseField secondField;

    public TextFieldPairBinding(DesignTextInputBaseField first, DesignTextInputBaseField second) {
        this.firstField = first;
        this.secondField = second;
    }

    @Override
    public View getRoot() {
        return this.firstField;
    }
}
