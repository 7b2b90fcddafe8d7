/*
 * Binding holder for two product shimmer cells; getRoot returns firstShimmerCell, and
 * secondShimmerCell is held only as a public field for callers to read.
 */
package app.design.holders;

import android.view.View;

import inv.design.components.cell.DesignProductShimmerCell;

public final class ProductShimmerViewHolder implements androidx.viewbinding.ViewBinding {

    public final DesignProductShimmerCell firstShimmerCell;
    public final DesignProductShimmerCell secondShimmerCell;

    public ProductShimmerViewHolder(DesignProductShimmerCell firstShimmerCell, DesignProductShimmerCell secondShimmerCell) {
        this.firstShimmerCell = firstShimmerCell;
        this.secondShimmerCell = secondShimmerCell;
    }

    @Override
    public View getRoot() {
        return firstShimmerCell;
    }
}
