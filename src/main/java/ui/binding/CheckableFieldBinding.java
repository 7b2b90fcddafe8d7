/*
 * Wraps one checkable field view, which is both the only view held and the root that getRoot
 * returns.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.editable.DesignCheckableField;

public final class CheckableFieldBinding implements ViewBinding {
    public final DesignCheckableField field;

    public CheckableFieldBinding(DesignCheckableField field) {
        this.field = field;
    }

    @Override public final View getRoot() {
        return field;
    }
}
