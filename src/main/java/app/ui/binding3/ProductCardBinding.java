/*
 * View binding whose only view, a DesignProductCardView, is also the root that getRoot returns.
 */
package app.ui.binding3;

import android.view.View;

import inv.design.components.card.DesignProductCardView;

import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
    public final DesignProductCardView rootView;

    public ProductCardBinding(DesignProductCardView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
