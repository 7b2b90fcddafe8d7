/*
 * Keeps two history filters in state flows: a pending one that edits change, and an applied one
 * that is set from the pending filter only when it is applied. updateFilter and
 * clearFilterSelections touch only the pending filter, while setSearchQuery and toggleFilterType
 * change it and apply it at once. revertToApplied puts the applied filter back into pending,
 * dropping unapplied edits. Both flows start at null, and applying a null pending filter leaves
 * the applied one as it was.
 */
package history.filter;

import app.history5.FilterStore;
import app.history5.HistoryFilter;

import inv.feature.history.api.domain.filter.HistoryFilteringType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HistoryFilterStateHolder implements FilterStore {

    public final MutableStateFlow<HistoryFilter> pendingFilter = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<HistoryFilter> appliedFilter = StateFlowKt.MutableStateFlow(null);

    @Override
    public final void updateFilter(HistoryFilter filter) {
        this.pendingFilter.setValue(filter);
    }

    @Override
    public final void setSearchQuery(String query) {
        // Builds a new filter with all three sets empty plus the query, so every earlier selection
        // is dropped.
        HistoryFilter newFilter = new HistoryFilter(SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), query);
        this.pendingFilter.setValue(newFilter);
        this.applyPendingFilter();
    }

    @Override
    public final void applyPendingFilter() {
        HistoryFilter pending = this.pendingFilter.getValue();
        if (pending != null) {
            // The applied flow gets a separate object with the same four field values, not the
            // pending instance itself.
            HistoryFilter applied = pending.copy(pending.getOperationTypes(), pending.getAgreements(), pending.getMarketTypes(), pending.getPreselectedAgreement());
            this.appliedFilter.setValue(applied);
        }
    }

    @Override
    public final void clearFilterSelections() {
        MutableStateFlow<HistoryFilter> filterFlow = this.pendingFilter;
        HistoryFilter current = filterFlow.getValue();
        HistoryFilter cleared;
        if (current != null) {
            // Empties the three selection sets but keeps the preselected agreement; a null pending
            // filter stays null.
            cleared = current.copy(SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(), current.getPreselectedAgreement());
        } else {
            cleared = null;
        }
        filterFlow.setValue(cleared);
    }

    @Override
    public final MutableStateFlow getPendingFilterFlow() {
        return this.pendingFilter;
    }

    @Override
    public final MutableStateFlow getAppliedFilterFlow() {
        return this.appliedFilter;
    }

    @Override
    public final void toggleFilterType(HistoryFilteringType type) {
        HistoryFilter current = this.pendingFilter.getValue();
        HistoryFilter updated;
        if (current != null) {
            // Each type clears only its own set: ordinal 0 the operation types, 1 the agreements
            // and 2 the market types; any other ordinal throws NoWhenBranchMatchedException. For
            // example, type 1 on a filter with agreements {A} leaves the agreements empty and the
            // other fields unchanged.
            switch (type.ordinal()) {
                case 0:
                    updated = current.copy(SetsKt.emptySet(), current.getAgreements(), current.getMarketTypes(), current.getPreselectedAgreement());
                    break;
                case 1:
                    updated = current.copy(current.getOperationTypes(), SetsKt.emptySet(), current.getMarketTypes(), current.getPreselectedAgreement());
                    break;
                case 2:
                    updated = current.copy(current.getOperationTypes(), current.getAgreements(), SetsKt.emptySet(), current.getPreselectedAgreement());
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            updated = null;
        }

        this.pendingFilter.setValue(updated);
        this.applyPendingFilter();
    }

    @Override
    public final HistoryFilter getFilter() {
        return pendingFilter.getValue();
    }

    @Override
    public final void revertToApplied() {
        HistoryFilter applied = this.appliedFilter.getValue();
        if (applied != null) {
            this.pendingFilter.setValue(applied);
        }
    }
}
