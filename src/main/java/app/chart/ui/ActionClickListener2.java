package app.chart.ui;

import android.view.View;

import app.agreement.vo.AgreementEvent;

import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogRedesignedScreen;
import inv.feature.portfolio.main.presentation.PortfolioFragment;

import navstate.NavStateStore;

import unnamed.CommonUtils2;

/**
 * Shared click listener for several screens; {@code kind} selects the handler,
 * {@code target} and {@code payload} are the objects that handler works on.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 25 falls through to the time picker in
     * the default branch. Case 18 is here; the others and the default wait, unchanged, in
     * wip/src/main/java/app/chart/ui/ActionClickListener2Outlines.java.
     */
    public final int kind;

    /**
     * Cast to a different type in each branch; it must match what that branch expects or onClick
     * throws ClassCastException.
     */
    public final Object target;

    public final Object payload;

    public ActionClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns, so exactly one handler runs per click.
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 18:
                PortfolioFragment portfolioFragment = (PortfolioFragment) target;
                AgreementEvent.Balance balanceOverview = (AgreementEvent.Balance) payload;
                // The click is logged before the dialog opens.
                portfolioFragment.getAnalytics().onPeriodPickerOpened();
                NavStateStore portfolioRouter = CommonUtils2.findConveyRouterInParents(portfolioFragment);
                String accountNumber = balanceOverview.getInfo().getNumber();
                CommonUtils2.showDialog(portfolioRouter, new AccountsOperationsDialogRedesignedScreen(accountNumber, true, true));
                return;
        }
    }
}
