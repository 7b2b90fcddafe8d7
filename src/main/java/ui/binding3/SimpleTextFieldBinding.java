/*
 * Binding whose single DesignSimpleTextField is also the root view; the constructor takes it as
 * given, and getRoot returns that same field.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

public final class SimpleTextFieldBinding implements ViewBinding {
    @NonNull
    public final DesignSimpleTextField simpleTextField;

    public SimpleTextFieldBinding(@NonNull DesignSimpleTextField simpleTextField) {
        this.simpleTextField = simpleTextField;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.simpleTextField;
    }
}
