/*
 * Handles navigation clicks for two hosts. The start fragment's click reloads its view model data.
 * The difficult-filter help dialog's click either moves forward to the test or shows
 * WelsariaAuthDialogScreen, depending on whether the view model's interactor reports that it is
 * active. Both dialog routes use the convey router found among the fragment's parents.
 */
package app.welsaria.ui;

import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaStartViewModel;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.survey.InAppUpdateViewModel;
import inv.feature.unqualtesting.api.enums.ScreenType;
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsariaAuthDialogScreen;
import inv.feature.unqualtesting.impl.presentation.view.DifficultFilterHelpDialog;

import unnamed.CommonUtils2;

/**
 * kind picks the host type: 0 for WelsaRiaStartFragment, 1 for DifficultFilterHelpDialog, and
 * any other value for WelsaRiaAttemptsDialog. If fragment is not that type, the cast throws
 * ClassCastException.
 */
public final class WelsaRiaNavClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public WelsaRiaNavClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                WelsaRiaStartFragment fragment2 = (WelsaRiaStartFragment) fragment;
                WelsaRiaStartViewModel viewModel = fragment2.getViewModel();
                // loadData hands a Loading result to the state first, so the reload starts from a
                // loading state.
                viewModel.loadData();
                return;
            case 1:
                DifficultFilterHelpDialog fragment3 = (DifficultFilterHelpDialog) fragment;
                // The dialog's view model is cast to InAppUpdateViewModel, so any other view model
                // type throws ClassCastException; isActive on its interactor picks the route.
                if (((InAppUpdateViewModel) fragment3.getViewModel()).interactor.isActive()) {
                    // An active interactor moves forward to the proxy screen for
                    // UnqualTestingScreen.TEST with ScreenType.OTHER, leaving the other three
                    // arguments null.
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment3), new WelsaRiaProxyNavigationScreen(null, UnqualTestingScreen.TEST, null, null, ScreenType.OTHER));
                    return;
                }
                // Otherwise the auth screen is shown through the router's dialog call instead of
                // being navigated to.
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(fragment3), WelsariaAuthDialogScreen.INSTANCE);
                return;
        }
    }
}
