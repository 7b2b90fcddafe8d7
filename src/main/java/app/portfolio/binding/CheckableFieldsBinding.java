package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import z4.a_2;

/**
 * The first checkable field is returned as the root. The second is exposed through its own field.
 */
public final class CheckableFieldsBinding implements a_2 {

    public final DesignCheckableField firstCheckable;

    public final DesignCheckableField secondCheckable;

    public CheckableFieldsBinding(DesignCheckableField designCheckableField, DesignCheckableField designCheckableField2) {
        this.firstCheckable = designCheckableField;
        this.secondCheckable = designCheckableField2;
    }

    @Override
    public View getRoot() {
        return this.firstCheckable;
    }
}
