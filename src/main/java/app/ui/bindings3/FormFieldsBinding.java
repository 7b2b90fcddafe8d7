/*
 * Groups a LinearLayout root with four DesignSimpleTextField views as a ViewBinding. getRoot
 * returns the container, and the four fields are exposed directly as public final references.
 */
package app.ui.bindings3;

import android.view.View;
import android.widget.LinearLayout;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

public final class FormFieldsBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;
    public final DesignSimpleTextField firstField;
    public final DesignSimpleTextField fourthField;
    public final DesignSimpleTextField secondField;
    public final DesignSimpleTextField thirdField;

    /**
     * Arguments map by position: the layout comes first, then the four fields go in order to
     * firstField through fourthField, so swapping arguments swaps which field a caller reaches.
     */
    public FormFieldsBinding(LinearLayout linearLayout, DesignSimpleTextField designSimpleTextField, DesignSimpleTextField designSimpleTextField2, DesignSimpleTextField designSimpleTextField3, DesignSimpleTextField designSimpleTextField4) {
        this.container = linearLayout;
        this.firstField = designSimpleTextField;
        this.secondField = designSimpleTextField2;
        this.thirdField = designSimpleTextField3;
        this.fourthField = designSimpleTextField4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.container;
    }
}
