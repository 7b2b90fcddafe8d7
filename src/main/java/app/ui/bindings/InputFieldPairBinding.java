/*
 * Holds a view binding over design text-input fields: a root field and an inputField, both stored
 * as passed. getRoot exposes the root field for attaching the binding to a parent.
 */
package app.ui.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class InputFieldPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final DesignTextInputBaseField rootView;

    @NonNull
    public final DesignTextInputBaseField inputField;

    public InputFieldPairBinding(@NonNull DesignTextInputBaseField rootView,
            @NonNull DesignTextInputBaseField inputField) {
        this.rootView = rootView;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
