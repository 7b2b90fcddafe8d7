/*
 * Unwraps Batch actions into their contained actions and hands every other action to a wrapped
 * reducer.
 */
package app.navigation4;

import inv.convey.action.Batch;
import inv.convey.state.RootNavState;

import app.navstate.NavAction;

public final class BatchNavReducer implements Reducer<RootNavState> {

    public final Reducer<RootNavState> inner;

    public BatchNavReducer(Reducer<RootNavState> reducer) {
        this.inner = reducer;
    }

    // A batch is reduced action by action; anything else goes to the inner reducer.
    @Override
    public final RootNavState reduce(RootNavState rootNavState, NavAction navAction) {
        if (navAction instanceof Batch) {
            for (NavAction reduce : ((Batch) navAction).actions) {
                // This recurses through this reducer rather than the inner one, so nested batches
                // unfold too; each action sees the state left by the previous one, and an empty
                // batch returns the input state.
                rootNavState = reduce(rootNavState, reduce);
            }
            return rootNavState;
        }
        return this.inner.reduce(rootNavState, navAction);
    }
}
