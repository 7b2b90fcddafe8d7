/*
 * Contract for reading the root navigation state and dispatching navigation actions.
 */
package navstate;

import app.navstate.NavAction;

import inv.convey.state.RootNavState;

public interface NavStateStore {
    RootNavState getState();

    void dispatch(NavAction navAction);
}
