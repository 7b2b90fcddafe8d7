/*
 * Holds two DesignSimpleTextField references, and getRoot reports the primary one as the root.
 */
package app.binding5;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {

    public final DesignSimpleTextField primaryText;

    public SimpleTextBinding(
            DesignSimpleTextField primaryText,
            DesignSimpleTextField secondaryText
    ) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getRoot() {
        return primaryText;
    }

    /**
     * Filled from the constructor's second argument, and getRoot never returns it.
     */
    public final DesignSimpleTextField secondaryText;
}
