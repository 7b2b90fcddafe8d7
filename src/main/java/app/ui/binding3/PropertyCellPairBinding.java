/*
 * View binding holding two DesignPropertyCell views; rootView is the layout root returned by
 * getRoot, and secondCell is kept for direct access.
 */
package app.ui.binding3;

import android.view.View;

import inv.design.components.cell.DesignPropertyCell;

import androidx.viewbinding.ViewBinding;

public final class PropertyCellPairBinding implements ViewBinding {
    public final DesignPropertyCell rootView;
    public final DesignPropertyCell secondCell;

    public PropertyCellPairBinding(DesignPropertyCell rootView, DesignPropertyCell secondCell) {
        this.rootView = rootView;
        this.secondCell = secondCell;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
