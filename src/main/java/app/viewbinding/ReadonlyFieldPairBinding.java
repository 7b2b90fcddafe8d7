/*
 * Groups two read-only text input fields into one binding; getRoot returns the first field, so
 * code that needs the second must read secondField directly.
 */
package app.viewbinding;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField;

import androidx.viewbinding.ViewBinding;

public final class ReadonlyFieldPairBinding implements ViewBinding {
    public final DesignTextInputReadonlyField firstField;
    public final DesignTextInputReadonlyField secondField;

    public ReadonlyFieldPairBinding(DesignTextInputReadonlyField first, DesignTextInputReadonlyField second) {
        this.firstField = first;
        this.secondField = second;
    }

    @Override
    public View getRoot() {
        return this.firstField;
    }
}
