package app.portfolio9;

import inv.feature.raldanex.presentation.FilterState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PortfolioStore {
    public static final FilterState initialState = new FilterState(0);

    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(initialState);
    /**
     * Same flow object as stateFlow, not a separate copy.
     */
    public final MutableStateFlow state = this.stateFlow;

    public final FilterState getCurrent() {
        return (FilterState) this.stateFlow.getValue();
    }

    public final void setCurrent(FilterState filterState) {
        // Setting an equal value emits nothing to collectors.
        this.stateFlow.setValue(filterState);
    }
}
