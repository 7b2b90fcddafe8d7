/*
 * Holds two DesignZeroContentField views and returns the first from getRoot; the second can only
 * be reached through its own field and plays no part in the root.
 */
package app.ui.layout;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import androidx.viewbinding.ViewBinding;

public final class EmptyContentBinding implements ViewBinding {

    public final DesignZeroContentField first;
    public final DesignZeroContentField second;

    public EmptyContentBinding(DesignZeroContentField designZeroContentField, DesignZeroContentField designZeroContentField2) {
        this.first = designZeroContentField;
        this.second = designZeroContentField2;
    }

    @Override
    public final View getRoot() {
        return this.first;
    }
}
