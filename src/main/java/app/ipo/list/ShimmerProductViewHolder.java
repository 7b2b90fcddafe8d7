/*
 * Placeholder row shown as a shimmering product cell; it reports itself as not selectable, and
 * only its divider depends on the bound IpoTab.
 */
package app.ipo.list;

import android.view.View;

import app.design.holders.ProductShimmerViewHolder;
import app.ipo.state.IpoTab;
import app.recycler.BaseViewHolder;

import inv.design.components.cell.DesignProductShimmerCell;

public final class ShimmerProductViewHolder extends BaseViewHolder {

    public final ProductShimmerViewHolder binding;

    public ShimmerProductViewHolder(View view) {
        super(view);
        // The item view must itself be the shimmer cell; it is passed twice to the binding.
        DesignProductShimmerCell cell = (DesignProductShimmerCell) view;
        binding = new ProductShimmerViewHolder(cell, cell);
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void bindItem(Object item) {

        IpoTab loadingCell = (IpoTab) item;

        binding.firstShimmerCell.setDividerVisible(loadingCell.dividerVisible);
    }

}
