/*
 * View-binding holder for two header fields, with the first field as the root. bind builds one
 * from an inflated view.
 */
package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import androidx.viewbinding.ViewBinding;

public final class HeaderFieldsBinding implements ViewBinding {

    public final DesignHeaderBasicField firstHeader;

    public final DesignHeaderBasicField secondHeader;

    public HeaderFieldsBinding(DesignHeaderBasicField designHeaderBasicField, DesignHeaderBasicField designHeaderBasicField2) {
        this.firstHeader = designHeaderBasicField;
        this.secondHeader = designHeaderBasicField2;
    }

    @Override
    public View getRoot() {
        return this.firstHeader;
    }

    /** Binds a layout whose root is the header field; it fills both header slots. */
    public static HeaderFieldsBinding bind(View view) {
        // The cast throws ClassCastException unless the view is a DesignHeaderBasicField. Both
        // fields then hold the same instance, so a change made through either shows on the one
        // view.
        return new HeaderFieldsBinding((DesignHeaderBasicField) view, (DesignHeaderBasicField) view);
    }
}
