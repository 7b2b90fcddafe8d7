/*
 * Binds a layout that is a single DesignValueSelectRichField; the field is also the root view from
 * getRoot, and this binding holds no container around it.
 */
package app.ui.layout;

import android.view.View;

import ru.pellalor.nova.components.valueselect.DesignValueSelectRichField;

import androidx.viewbinding.ViewBinding;

public final class ValueSelectBinding implements ViewBinding {

    public final DesignValueSelectRichField valueSelect;

    public ValueSelectBinding(DesignValueSelectRichField designValueSelectRichField) {
        this.valueSelect = designValueSelectRichField;
    }

    @Override
    public final View getRoot() {
        return valueSelect;
    }
}
