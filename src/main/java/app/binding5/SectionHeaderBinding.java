/*
 * Holds two DesignSectionHeader references. getRoot returns the primary, while the secondary can
 * be reached only through its public field.
 */
package app.binding5;

import android.view.View;

import inv.design.components.header.DesignSectionHeader;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused"})
public final class SectionHeaderBinding implements ViewBinding {

    public final DesignSectionHeader primaryHeader;

    public SectionHeaderBinding(
            DesignSectionHeader primaryHeader,
            DesignSectionHeader secondaryHeader
    ) {
        this.primaryHeader = primaryHeader;
        this.secondaryHeader = secondaryHeader;
    }

    @Override
    public View getRoot() {
        return primaryHeader;
    }

    // Assigned in the constructor from the second argument, even though it is declared after the
    // methods.
    public final DesignSectionHeader secondaryHeader;
}
