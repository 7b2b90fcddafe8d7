/*
 * Keeps the current filter state in a MutableStateFlow that starts from one default FilterState.
 * setCurrent replaces the value, and collectors of state receive it, while getCurrent reads it
 * synchronously.
 */
package app.portfolio9;

import filters.FilterState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PortfolioStore {
    /**
     * Static, so every store starts from this same instance.
     */
    public static final FilterState initialState = new FilterState();

    public final MutableStateFlow<FilterState> stateFlow = StateFlowKt.MutableStateFlow(initialState);
    /**
     * The same flow as stateFlow, typed as a read-only Flow for collectors.
     */
    public final Flow<FilterState> state = this.stateFlow;

    public final FilterState getCurrent() {
        return this.stateFlow.getValue();
    }

    public final void setCurrent(FilterState filterState) {
        // A StateFlow does not emit a value equal to its current one.
        this.stateFlow.setValue(filterState);
    }
}
