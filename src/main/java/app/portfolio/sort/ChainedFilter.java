/*
 * Links filters so each list is judged by the first filter whose condition holds, or else by the
 * rest of the chain.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;

import java.util.List;

/**
 * условие либо текущего фильтра, либо следующего фильтра в цепочке
 */


public final class ChainedFilter implements ListFilter {

    /**
     * This static, mutable field is the default chain end; it is read only when a chain is built,
     * and it rejects every list.
     */
    public static ListFilter EMPTY = new RejectAllFilter();
    public final SnapshotFilter first;
    public final ListFilter fallback;

    public ChainedFilter(SnapshotFilter.SnapshotFilterBase first, ListFilter fallback) {
        this.first = first;
        this.fallback = fallback;
    }
    @Override
    public boolean accepts(List<CommonAsset> list) {
        SnapshotFilter filter = first;

        boolean accepted;
        // When the condition holds, the snapshot is replaced before this filter decides, so the
        // next call compares against the new list.
        if (filter.hasChanged(list)) {
            filter.recordSnapshot(list);
            accepted = filter.accepts(list);
        } else {
            accepted = fallback.accepts(list);
        }
        return accepted;
    }



}
