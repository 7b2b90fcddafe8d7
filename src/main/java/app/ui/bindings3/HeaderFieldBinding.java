/*
 * Wraps a DesignHeaderBasicField as a ViewBinding; the first constructor argument is kept as
 * headerField and is what getRoot returns.
 */
package app.ui.bindings3;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderFieldBinding implements androidx.viewbinding.ViewBinding {
    public final DesignHeaderBasicField headerField;

    public HeaderFieldBinding(DesignHeaderBasicField designHeaderBasicField, DesignHeaderBasicField designHeaderBasicField2) {
        this.headerField = designHeaderBasicField;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.headerField;
    }
}
