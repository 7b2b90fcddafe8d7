/*
 * Holds the root navigation state in a MutableStateFlow and replaces the whole state on each
 * change. init stores the reducer and initial state. dispatch runs the reducer on the current
 * state and publishes the result. popDialog removes the head of the dialog queue, and reset
 * returns to the default state with no reducer. init must come before dispatch.
 */
package navstate;

import app.navigation4.Reducer;
import app.navstate.NavAction;

import inv.convey.Store;
import inv.convey.screen.Dialog;
import inv.convey.state.DialogNavState;
import inv.convey.state.RootNavState;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NavStateStoreImpl implements Store {
    public Reducer<RootNavState> reducer;
    public final MutableStateFlow<RootNavState> stateFlow = StateFlowKt.MutableStateFlow(RootNavState.defaultState);

    @Override // inv.convey.Store
    public RootNavState getState() {
        return this.stateFlow.getValue();
    }

    @Override // inv.convey.Store
    public void init(Reducer<RootNavState> reducer, RootNavState rootNavState, Map<KClass<?>, ? extends Object> map) {
        this.reducer = reducer;
        this.stateFlow.setValue(rootNavState);
    }

    @Override // inv.convey.Store
    public void dispatch(NavAction navAction) {
        // Needs init to have run, because the reducer is null before init and after reset.
        Reducer<RootNavState> reducer = this.reducer;
        MutableStateFlow<RootNavState> mutableStateFlow = this.stateFlow;
        RootNavState state = getState();
        mutableStateFlow.setValue(reducer.reduce(state, navAction));
    }

    @Override // inv.convey.Store
    public void popDialog() {
        RootNavState state = getState();
        // Takes the first dialog of the queue, or null when the queue is empty.
        Dialog dialog = (Dialog) CollectionsKt.firstOrNull(state.dialogState.queue);
        if (dialog != null) {
            // Calls remove on the popped dialog's extras before the dialog leaves the queue.
            dialog.getExtras().remove();
        }
        // Keeps the stacks and the current stack id and drops the first dialog. For example, a
        // queue [A, B] becomes [B], and an empty queue stays empty.
        this.stateFlow.setValue(state.copy(new DialogNavState(CollectionsKt.drop(state.dialogState.queue, 1)), state.stackStates, state.currentStackId));
    }

    @Override // inv.convey.Store
    public void reset() {
        // Back to the state before init, so the next init starts afresh.
        this.reducer = null;
        this.stateFlow.setValue(RootNavState.defaultState);
    }
}
