/*
 * Wraps one product card view as a view binding; the card given at construction is both the only
 * field and the root.
 */
package app.viewbinding;

import android.view.View;

import inv.design.components.card.DesignProductCardView;

import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
    public final DesignProductCardView card;

    public ProductCardBinding(DesignProductCardView card) {
        this.card = card;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
