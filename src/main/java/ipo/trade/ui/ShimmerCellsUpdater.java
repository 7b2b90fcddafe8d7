/*
 * Runnable that swaps the oferta input section's list for two shimmer loading placeholders.
 */
package ipo.trade.ui;

import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountShimmerCell;
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaInputSectionFragmentDelegate;

import kotlin.collections.CollectionsKt;

import app.cells.HeaderedItemList;

public final class ShimmerCellsUpdater implements Runnable {

    public ShimmerCellsUpdater(IpoTradeOfertaInputSectionFragmentDelegate aDelegate) {
        delegate = aDelegate;
    }

    public final IpoTradeOfertaInputSectionFragmentDelegate delegate;

    @Override
    public void run() {
        final HeaderedItemList adapter = delegate.adapter;
        // Replaces all current items, so real cells set by an earlier update disappear until the
        // list is rebuilt.
        adapter.replaceItems(CollectionsKt.listOf(new IpoTradeOfertaSumAmountShimmerCell(), new IpoTradeOfertaSumAmountShimmerCell()));
    }
}
