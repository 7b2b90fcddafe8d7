/*
 * Binding holder for two product cells, with bind building one from a single root view.
 */
package app.design.holders;

import android.view.View;

import inv.design.components.cell.DesignProductCell;

public final class ProductCellViewHolder implements androidx.viewbinding.ViewBinding {

    public final DesignProductCell firstCell;

    public final DesignProductCell secondCell;

    public ProductCellViewHolder(DesignProductCell firstCell,
                                 DesignProductCell secondCell) {
        this.firstCell = firstCell;
        this.secondCell = secondCell;
    }

    /**
     * Null throws NullPointerException("rootView"); otherwise the root is cast, so a root that is
     * not a product cell throws ClassCastException, and the same cell fills both fields.
     */
    public static ProductCellViewHolder bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            DesignProductCell cell = (DesignProductCell) rootView;
            return new ProductCellViewHolder(cell, cell);
        }
    }

    @Override
    public View getRoot() {
        return firstCell;
    }
}
