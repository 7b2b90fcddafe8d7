/*
 * Reducer that rewrites one action: MoveMainStacksToDefaultState becomes an ApplyState carrying
 * the RootNavState given at construction. Every other action is forwarded to the delegate
 * unchanged.
 */
package beta;

import inv.convey.action.ApplyState;
import inv.convey.state.RootNavState;
import inv.feature.entrypoint.presentation.navigation.MoveMainStacksToDefaultState;

import app.navigation4.ForwardingReducer;
import app.navigation4.Reducer;
import app.navstate.NavAction;

public final class MainStacksDefaultStateMiddleware implements Reducer {

    public final Reducer<RootNavState> delegate;
    public final RootNavState defaultState;

    public MainStacksDefaultStateMiddleware(ForwardingReducer forwardingReducer, RootNavState defaultState) {
        this.delegate = forwardingReducer;
        this.defaultState = defaultState;
    }

    @Override
    public Object reduce(Object state, NavAction action) {
        RootNavState rootNavState = (RootNavState) state;
        RootNavState result;
        Reducer<RootNavState> delegate = this.delegate;
        if (action instanceof MoveMainStacksToDefaultState) {
            // The current state is still passed in. Replacing it with defaultState depends on how
            // the delegate handles ApplyState.
            result = delegate.reduce(rootNavState, new ApplyState(defaultState));
        } else {
            result = delegate.reduce(rootNavState, action);
        }
        return result;
    }
}
