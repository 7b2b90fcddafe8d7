/*
 * Binding over two expandable fields in which the first field is itself the layout root. It has no
 * bind factory, so callers construct it with both views.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.editable.DesignExpandableField;

public final class ExpandableFieldsBinding implements ViewBinding {
    @NonNull
    public final DesignExpandableField expandableFieldA;

    @NonNull
    public final DesignExpandableField expandableFieldB;

    public ExpandableFieldsBinding(@NonNull DesignExpandableField expandableFieldA, @NonNull DesignExpandableField expandableFieldB) {
        this.expandableFieldA = expandableFieldA;
        this.expandableFieldB = expandableFieldB;
    }
    @Override
    @NonNull
    public View getRoot() {
        // The root is field A itself, not a separate container.
        return this.expandableFieldA;
    }
}
