package app.listeners2;

import android.view.MenuItem;

import app.currency3.UiHelpers;

import inv.feature.auth.main.presentation.fragment.LoginFragment;

import kotlin.reflect.KProperty;

import navstate.NavStateStore;

import unnamed.CommonUtils2;

/**
 * Handles the demo item in the login screen's menu. It logs the click, turns demo mode on, then
 * leaves the login flow by selecting a stack and going back to its root.
 */
public final class LoginMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final LoginFragment fragment;

    public LoginMenuClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The close is logged before navigation, while the fragment is still attached.
        this.fragment.getViewModel().getEventTracker().onClose();
        this.fragment.getViewModel().getDemoModeToggle().enableDemoMode();
        NavStateStore conveyRouterFindConveyRouterInParents = CommonUtils2.findConveyRouterInParents(this.fragment);
        UiHelpers.selectStackAndBackToRoot(conveyRouterFindConveyRouterInParents);
        // Returning true marks the click as consumed.
        return true;
    }
}
