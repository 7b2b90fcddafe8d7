/*
 * Takes over the system back press on the report result screen: it finds the navigation store
 * among the fragment's parents, selects stack 105 and then returns that store to its root.
 */
package app.reportresult;

import androidx.activity.OnBackPressedCallback;

import inv.convey.action.SelectStack;
import inv.feature.corpactionsreports.impl.presentation.result.ReportResultFragment;

import navstate.NavStateStore;

import unnamed.CommonUtils2;

public final class ReportResultBackCallback extends OnBackPressedCallback {
    public final ReportResultFragment fragment;

    public ReportResultBackCallback(ReportResultFragment reportResultFragment) {
        // Enabled from creation, so it handles back presses as soon as it is registered.
        super(true);
        this.fragment = reportResultFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavStateStore conveyRouterInParents = CommonUtils2.findConveyRouterInParents(this.fragment);
        conveyRouterInParents.dispatch(new SelectStack(105));
        CommonUtils2.backToRoot(conveyRouterInParents);
    }
}
