/*
 * Holds two DesignSectionHeader views as a view binding.
 */
package app.binding3;

import android.view.View;

import inv.design.components.header.DesignSectionHeader;

import androidx.viewbinding.ViewBinding;

public final class DualSectionHeaderHolder implements ViewBinding {
    public final DesignSectionHeader firstHeader;
    public final DesignSectionHeader secondHeader;

    public DualSectionHeaderHolder(DesignSectionHeader designSectionHeader, DesignSectionHeader designSectionHeader2) {
        this.firstHeader = designSectionHeader;
        this.secondHeader = designSectionHeader2;
    }

    @Override
    public final View getRoot() {
        // Only the first header is reported as root, so code that asks the binding for its root
        // gets that header and not the second.
        return this.firstHeader;
    }
}
