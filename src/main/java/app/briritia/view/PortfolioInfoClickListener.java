/*
 * On click, opens the portfolio operation info dialog. It passes the router that
 * CommonUtils2.findConveyRouterInParents returns for the delegate's fragment, together with the
 * dialog screen singleton, to CommonUtils2.showDialog.
 */
package app.briritia.view;

import android.view.View;

import inv.feature.briritia.impl.presentation.delegate.workingtime.WorkingTimeViewDelegate;
import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen;

import unnamed.CommonUtils2;

public final class PortfolioInfoClickListener implements View.OnClickListener {
    public final WorkingTimeViewDelegate delegate;

    public PortfolioInfoClickListener(WorkingTimeViewDelegate workingTimeViewDelegate) {
        this.delegate = workingTimeViewDelegate;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is read when the click happens, not when the listener is built.
        CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this.delegate.fragment), PortfolioOperationInfoDialogScreen.INSTANCE);
    }
}
