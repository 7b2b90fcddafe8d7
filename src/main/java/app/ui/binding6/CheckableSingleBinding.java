/*
 * Binds a layout made of one DesignCheckableField; that field is also the root returned by
 * getRoot, with no parent container held here.
 */
package app.ui.binding6;

import android.view.View;

import ru.pellalor.nova.components.editable.DesignCheckableField;

import androidx.viewbinding.ViewBinding;

public final class CheckableSingleBinding implements ViewBinding {

    public final DesignCheckableField checkable;

    public CheckableSingleBinding(DesignCheckableField designCheckableField) {
        this.checkable = designCheckableField;
    }

    @Override
    public final View getRoot() {
        return checkable;
    }
}
