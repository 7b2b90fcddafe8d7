/*
 * View binding that holds two header fields and reports the first as its root view.
 */
package ui.binding4;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding
implements ViewBinding {

    public final DesignHeaderBasicField primaryHeader;

    public final DesignHeaderBasicField secondaryHeader;

    public HeaderBinding(DesignHeaderBasicField primaryHeader, DesignHeaderBasicField secondaryHeader)
    {
        this.primaryHeader = primaryHeader;
        this.secondaryHeader = secondaryHeader;
    }

    /**
     * The root is the primary header itself, so whatever attaches this binding's root works with
     * that field, not the secondary one.
     */
    @Override
    public final View getRoot()
    {
        return primaryHeader;
    }
}
