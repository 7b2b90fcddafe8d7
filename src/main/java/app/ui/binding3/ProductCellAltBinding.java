/*
 * View binding for a layout whose root is a single DesignProductCell, returned as-is by getRoot.
 */
package app.ui.binding3;

import android.view.View;

import inv.design.components.cell.DesignProductCell;

import androidx.viewbinding.ViewBinding;

public final class ProductCellAltBinding implements ViewBinding {
    public final DesignProductCell rootView;

    public ProductCellAltBinding(DesignProductCell rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
