/*
 * Builds a chain of four snapshot filters that share one key list and checks them in this order:
 * navigation, empty snapshot, size change, new keys, then a filter that rejects all. The first
 * whose condition holds refreshes the shared snapshot and accepts. hasChanged reports the chain's
 * result.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import selection.SelectionSupport;
import inv.core.navigation.AppNavListener;

import java.util.ArrayList;
import java.util.List;

public final class PortfolioFilterPipeline implements
        SelectionSupport.ListValueFilter<List<? extends CommonAsset>> {

    public final AppNavListener navListener;
    public final ListFilter filter;

    public PortfolioFilterPipeline(AppNavListener navListener) {
        this.navListener = navListener;


        // One list is given to all four filters, so a record made by any of them changes what the
        // others compare against.
        ArrayList<String> snapshot = new ArrayList<>();
        NewEntriesFilter newEntries = new NewEntriesFilter(snapshot);
        // The chain is built from its end back to its start, and this link captures the current
        // value of the static EMPTY.
        ChainedFilter newEntries_fallback = new ChainedFilter(newEntries, ChainedFilter.EMPTY);
        SizeChangedFilter sizeChanged = new SizeChangedFilter(snapshot);
        ChainedFilter sizeChanged_fallback = new ChainedFilter(sizeChanged, newEntries_fallback);
        EmptySnapshotFilter emptySnapshot = new EmptySnapshotFilter(snapshot);
        ChainedFilter emptySnapshot_fallback = new ChainedFilter(emptySnapshot, sizeChanged_fallback);
        NavAwareFilter navAware = new NavAwareFilter(snapshot,navListener);
        ChainedFilter navAware_fallback = new ChainedFilter(navAware, emptySnapshot_fallback);

        // The new value reaches only chains built after this line; the chain above keeps the
        // instance it captured.
        ChainedFilter.EMPTY = new ListFilter.RejectAllFilter();

        this.filter = navAware_fallback;
    }



    @Override
    public boolean hasChanged(List list) {
        // With snapshot [a, b], no navigation and keys [a, b], every condition is false and the
        // result is false; with keys [a, b, c] the size differs, the snapshot becomes [a, b, c],
        // and the result is true.
        return this.filter.accepts(list);
    }
}
