/*
 * View-binding holder for two read-only header fields, with the first field as the root. bind
 * builds one from an inflated view.
 */
package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import androidx.viewbinding.ViewBinding;

public final class ReadonlyHeaderBinding implements ViewBinding {

    public final DesignHeaderBasicField firstHeader;

    public final DesignHeaderBasicField secondHeader;

    public ReadonlyHeaderBinding(DesignHeaderBasicField designHeaderBasicField, DesignHeaderBasicField designHeaderBasicField2) {
        this.firstHeader = designHeaderBasicField;
        this.secondHeader = designHeaderBasicField2;
    }

    @Override
    public View getRoot() {
        return this.firstHeader;
    }

    /** Binds a layout whose root is the header field; it fills both header slots. */
    public static ReadonlyHeaderBinding bind(View view) {
        // Throws ClassCastException when the view is not a DesignHeaderBasicField. Otherwise
        // firstHeader and secondHeader are one object, so setting text through either changes the
        // same view.
        return new ReadonlyHeaderBinding((DesignHeaderBasicField) view, (DesignHeaderBasicField) view);
    }
}
