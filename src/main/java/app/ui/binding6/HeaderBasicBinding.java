/*
 * Binds a layout made of one DesignHeaderBasicField, which serves as both the header field and the
 * root view returned by getRoot.
 */
package app.ui.binding6;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

import androidx.viewbinding.ViewBinding;

public final class HeaderBasicBinding implements ViewBinding {

    public final DesignHeaderBasicField header;

    public HeaderBasicBinding(DesignHeaderBasicField designHeaderBasicField) {
        this.header = designHeaderBasicField;
    }

    @Override
    public final View getRoot() {
        return header;
    }
}
