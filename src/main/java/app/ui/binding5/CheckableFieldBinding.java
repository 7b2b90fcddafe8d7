/*
 * View-binding holder whose single checkable field is the root. getField and getRoot return the
 * same object, the first typed as DesignCheckableField and the second as View.
 */
package app.ui.binding5;

import android.view.View;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import androidx.viewbinding.ViewBinding;

public final class CheckableFieldBinding implements ViewBinding {

    public final DesignCheckableField rootView;

    public CheckableFieldBinding(DesignCheckableField designCheckableField) {
        this.rootView = designCheckableField;
    }

    /** The checkable field, which is the root. */
    public DesignCheckableField getField() {
        return this.rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
