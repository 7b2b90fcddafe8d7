/*
 * A click listener whose kind selects the action and the fragment class it expects. Kind 0 hides
 * the BuyFragment's progress and asks its view model to retry. Kind 1 dismisses the
 * ConfirmOrderDialog's no-offer window. Any other kind returns StoplossActionStatus.NEW from a
 * StoplossCompletionTradeDialog and navigates back through the router found among its parents.
 */
package app.trade.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;
import unnamed.CommonUtils2;
import app.support.util.FragmentResults;

import kotlin.TuplesKt;

import ru.melrano.sberinvestor.market.models.presentation.trade.StoplossActionStatus;
import ru.melrano.sberinvestor.market.view.trade.BuyFragment;
import ru.melrano.sberinvestor.market.view.trade.ConfirmOrderDialog;
import ru.melrano.sberinvestor.market.view.trade.StoplossCompletionTradeDialog;

public final class StoplossStatusClickListener implements View.OnClickListener {
    /**
     * Must match the fragment's real class, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    public StoplossStatusClickListener(Fragment fragment, int kind) {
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
                BuyFragment.setProgressVisibility(buyFragment, false, false);
                buyFragment.getViewModel().retry();
                return;
            }
            case 1: {
                ((ConfirmOrderDialog) fragment).getNoOfferWindow().dismiss();
                return;
            }
            default: {
                StoplossCompletionTradeDialog stoplossCompletionTradeDialog = (StoplossCompletionTradeDialog) fragment;
                // This uses the same "stoploss_operation" key as FillMarketClickListener, which
                // sends TRY instead, so the receiver tells the buttons apart by the status value.
                FragmentResults.passResultToFragment(BundleKt.bundleOf(TuplesKt.to("stoploss_operation", StoplossActionStatus.NEW)), stoplossCompletionTradeDialog, "stoploss_operation");
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(stoplossCompletionTradeDialog));
                return;
            }
        }
    }
}
