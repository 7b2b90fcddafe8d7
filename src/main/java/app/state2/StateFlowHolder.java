package app.state2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds four state values, each kept as a writable MutableStateFlow plus a read-only StateFlow
 * view of it.
 */
public final class StateFlowHolder {
    public final StateFlow<Integer> count;
    public final MutableStateFlow<Integer> mutableCount;
    public final StateFlow<Integer> page;
    public final MutableStateFlow<Integer> mutablePage;
    public final StateFlow<Boolean> loading;
    public final MutableStateFlow<Boolean> mutableLoading;
    public final StateFlow<Boolean> error;
    public final MutableStateFlow<Boolean> mutableError;

    /**
     * Counts start at 0 and flags start at false. Each read-only view reflects every later write
     * to its mutable source.
     */
    public StateFlowHolder() {
        mutableCount = StateFlowKt.MutableStateFlow(0);
        count = FlowKt.asStateFlow(mutableCount);
        mutablePage = StateFlowKt.MutableStateFlow(0);
        page = FlowKt.asStateFlow(mutablePage);
        mutableLoading = StateFlowKt.MutableStateFlow(false);
        loading = FlowKt.asStateFlow(mutableLoading);
        mutableError = StateFlowKt.MutableStateFlow(false);
        error = FlowKt.asStateFlow(mutableError);
    }
}
