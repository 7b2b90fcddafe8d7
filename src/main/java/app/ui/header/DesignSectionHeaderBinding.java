/*
 * View binding over two DesignSectionHeader views. primaryHeader is also the root returned by
 * getRoot, and secondaryHeader is held only for direct access.
 */
package app.ui.header;

import android.view.View;

import inv.design.components.header.DesignSectionHeader;

public final class DesignSectionHeaderBinding implements androidx.viewbinding.ViewBinding {
    public final DesignSectionHeader primaryHeader;
    public final DesignSectionHeader secondaryHeader;

    public DesignSectionHeaderBinding(DesignSectionHeader designSectionHeader, DesignSectionHeader designSectionHeader2) {
        this.primaryHeader = designSectionHeader;
        this.secondaryHeader = designSectionHeader2;
    }

    @Override
    public final View getRoot() {
        return this.primaryHeader;
    }
}
