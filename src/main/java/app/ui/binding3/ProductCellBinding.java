/*
 * View binding wrapping a single DesignProductCell that serves as the layout root returned by
 * getRoot.
 */
package app.ui.binding3;

import android.view.View;

import inv.design.components.cell.DesignProductCell;

import androidx.viewbinding.ViewBinding;

public final class ProductCellBinding implements ViewBinding {
    public final DesignProductCell rootView;

    public ProductCellBinding(DesignProductCell rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
