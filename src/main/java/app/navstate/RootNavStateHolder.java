/*
 * Keeps a fixed RootNavState and appends every dispatched NavAction, in order, to a list. dispatch
 * never changes the state, and getState returns the constructor's instance.
 */
package app.navstate;

import inv.convey.state.RootNavState;

import java.util.ArrayList;

import navstate.NavStateStore;

public final class RootNavStateHolder implements NavStateStore {
    public final ArrayList<NavAction> items;
    public final RootNavState state;

    public RootNavStateHolder(RootNavState navState) {
        this.state = navState;
        this.items = new ArrayList<>();
    }

    @Override // navstate.NavStateStore
    public final RootNavState getState() {
        return this.state;
    }

    @Override // navstate.NavStateStore
    public final void dispatch(NavAction action) {
        this.items.add(action);
    }
}
