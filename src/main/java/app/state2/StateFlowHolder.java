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
     * The promo screen's names for the same flows: the bar paddings are the two counts, a dark
     * header image sets loading (so the icons over it use the accent color), and the theme shown
     * on the loading and error states sets error. isCollapsed follows the collapsing app bar.
     */
    public final MutableStateFlow<Integer> statusBarPadding;
    public final MutableStateFlow<Integer> navigationBarPadding;
    public final MutableStateFlow<Integer> toolbarTopPadding;
    public final MutableStateFlow<Integer> bottomPadding;
    public final MutableStateFlow<Boolean> isLoading;
    public final StateFlow<Boolean> useAccentIconColor;
    public final MutableStateFlow<Boolean> isDarkMode;
    public final MutableStateFlow<Boolean> isCollapsed;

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
        statusBarPadding = mutableCount;
        navigationBarPadding = mutablePage;
        toolbarTopPadding = mutableCount;
        bottomPadding = mutablePage;
        isLoading = mutableLoading;
        useAccentIconColor = loading;
        isDarkMode = mutableError;
        isCollapsed = StateFlowKt.MutableStateFlow(false);
    }
}
