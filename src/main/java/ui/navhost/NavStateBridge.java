/*
 * Exposes the activity's ConveyFragment as a NavStateStore: dispatch forwards actions to it and
 * getState returns its root state. The fragment is read from the activity field on every call
 * rather than cached, so both methods always use the current conveyFragment.
 */
package ui.navhost;

import inv.convey.ConveyFragment;
import inv.convey.state.RootNavState;

import app.navstate.NavAction;

import navstate.NavStateStore;

import ru.melrano.sberinvestor.NavHostActivity;

public final class NavStateBridge implements NavStateStore {
    public final NavHostActivity activity;

    public NavStateBridge(NavHostActivity navHostActivity) {
        this.activity = navHostActivity;
    }

    @Override
    public final void dispatch(NavAction navAction) {
        ConveyFragment conveyFragment = this.activity.conveyFragment;
        conveyFragment.dispatch(navAction);
    }

    @Override
    public final RootNavState getState() {
        ConveyFragment conveyFragment = this.activity.conveyFragment;
        return conveyFragment.getState();
    }
}
