package app.ui.binding5;

import android.view.View;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import z4.a_2;

/**
 * Holds one checkable field, which is also returned as the root view.
 */
public final class CheckableFieldBinding implements a_2 {

    public final DesignCheckableField rootView;

    public CheckableFieldBinding(DesignCheckableField designCheckableField) {
        this.rootView = designCheckableField;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
