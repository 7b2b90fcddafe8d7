/*
 * Wraps one DesignCheckableField that is both the only bound view and the root.
 */
package app.view.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.editable.DesignCheckableField;

public final class CheckableFieldBinding implements ViewBinding {
    public final DesignCheckableField checkableField;

    public CheckableFieldBinding(DesignCheckableField designCheckableField) {
        this.checkableField = designCheckableField;
    }

    @Override
    public final View getRoot() {
        return this.checkableField;
    }
}
