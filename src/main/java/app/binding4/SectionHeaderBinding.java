/*
 * Wraps a single design section header as a view binding; the header is both the only bound view
 * and the root that getRoot returns.
 */
package app.binding4;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.components.header.DesignSectionHeader;

public final class SectionHeaderBinding implements ViewBinding {
    public final DesignSectionHeader header;

    public SectionHeaderBinding(DesignSectionHeader header) {
        this.header = header;
    }

    @Override
    public View getRoot() {
        return this.header;
    }
}
