/*
 * View-binding holder for two checkable fields, with the first field serving as the layout root.
 */
package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import androidx.viewbinding.ViewBinding;

public final class CheckableFieldsBinding implements ViewBinding {

    public final DesignCheckableField firstCheckable;

    public final DesignCheckableField secondCheckable;

    /**
     * Arguments are stored in order: the first becomes firstCheckable and is the view getRoot
     * returns.
     */
    public CheckableFieldsBinding(DesignCheckableField designCheckableField, DesignCheckableField designCheckableField2) {
        this.firstCheckable = designCheckableField;
        this.secondCheckable = designCheckableField2;
    }

    @Override
    public View getRoot() {
        return this.firstCheckable;
    }
}
