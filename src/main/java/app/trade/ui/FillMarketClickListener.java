/*
 * A click listener whose kind selects the action and the fragment class it expects. Kind 0 hides
 * the BuyFragment's progress and reloads the order for the screen's instrument. Kind 1 opens the
 * FillMarketDialog's replenish URI when it is set, then dismisses the dialog. Any other kind
 * returns StoplossActionStatus.TRY from a StoplossCompletionTradeDialog and navigates back.
 */
package app.trade.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;
import unnamed.CommonUtils2;
import app.support.util.FragmentResults;

import inv.coreui.extensions.FragmentExtenstionsKt;

import kotlin.TuplesKt;

import ru.melrano.sberinvestor.market.models.presentation.trade.StoplossActionStatus;
import ru.melrano.sberinvestor.market.presentation.navigation.FillMarketDialogScreen;
import ru.melrano.sberinvestor.market.view.trade.BuyFragment;
import ru.melrano.sberinvestor.market.view.trade.FillMarketDialog;
import ru.melrano.sberinvestor.market.view.trade.StoplossCompletionTradeDialog;

public final class FillMarketClickListener implements View.OnClickListener {
    /**
     * Must match the fragment's real class, or the cast in onClick throws.
     */
    public final int kind;
    public final Fragment fragment;

    public FillMarketClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        final int $kind = this.kind;
        Fragment fragment = this.fragment;
        switch ($kind) {
            case 0: {
                BuyFragment buyFragment = (BuyFragment) fragment;
                // Progress is hidden first. The reload is then keyed by the screen's ticker, class
                // code and instrument id.
                BuyFragment.setProgressVisibility(buyFragment, false, false);
                buyFragment.getViewModel().reloadOrder(buyFragment.getScreen().getTicker(), buyFragment.getScreen().getClasscode(), buyFragment.getScreen().getInstrumentId());
                return;
            }
            case 1: {
                FillMarketDialog fillMarketDialog = (FillMarketDialog) fragment;
                // An empty URI skips opening a URL, but the dialog is dismissed in both cases.
                if (fillMarketDialog.getDialogScreen().getReplenishUri().length() > 0) {
                    FragmentExtenstionsKt.openUrl(fillMarketDialog, fillMarketDialog.getDialogScreen().getReplenishUri());
                }
                fillMarketDialog.dismiss();
                return;
            }
            default: {
                StoplossCompletionTradeDialog stoplossCompletionTradeDialog = (StoplossCompletionTradeDialog) fragment;
                // The status goes into the bundle as the enum value itself, not its name, unlike
                // the "order_type" results elsewhere.
                FragmentResults.passResultToFragment(BundleKt.bundleOf(TuplesKt.to("stoploss_operation", StoplossActionStatus.TRY)), stoplossCompletionTradeDialog, "stoploss_operation");
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(stoplossCompletionTradeDialog));
                return;
            }
        }
    }
}
