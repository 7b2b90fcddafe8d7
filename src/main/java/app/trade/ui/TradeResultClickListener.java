/*
 * A click listener whose kind selects the action and the fragment class it expects. Kind 0 hides
 * the BuyFragment's progress and calls reload for the screen's ticker, class code and instrument
 * id. Kind 1 dismisses the ConfirmOrderDialog's not-trade window. Any other kind returns
 * TradeOperationResult.FINISHED from a StoplossCompletionTradeDialog and navigates back through
 * the router found among its parents.
 */
package app.trade.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;
import unnamed.CommonUtils2;
import app.support.util.FragmentResults;

import kotlin.TuplesKt;

import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationResult;
import ru.melrano.sberinvestor.market.view.trade.BuyFragment;
import ru.melrano.sberinvestor.market.view.trade.ConfirmOrderDialog;
import ru.melrano.sberinvestor.market.view.trade.StoplossCompletionTradeDialog;

public final class TradeResultClickListener implements View.OnClickListener {
    /**
     * Must match the fragment's real class, or the cast in onClick throws.
     */
    public final int kind;
    public final Fragment fragment;

    public TradeResultClickListener(Fragment fragment, int kind) {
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
                // This calls reload, not reloadOrder as FillMarketClickListener does, with the
                // same three screen values.
                buyFragment.getViewModel().reload(buyFragment.getScreen().getTicker(), buyFragment.getScreen().getClasscode(), buyFragment.getScreen().getInstrumentId());
                return;
            }
            case 1: {
                ((ConfirmOrderDialog) fragment).getNotTradeWindow().dismiss();
                return;
            }
            default: {
                StoplossCompletionTradeDialog stoplossCompletionTradeDialog = (StoplossCompletionTradeDialog) fragment;
                // The result uses its own "operation_result" key, separate from the
                // "stoploss_operation" results sent by the same dialog class.
                FragmentResults.passResultToFragment(BundleKt.bundleOf(TuplesKt.to("operation_result", TradeOperationResult.FINISHED)), stoplossCompletionTradeDialog, "operation_result");
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(stoplossCompletionTradeDialog));
                return;
            }
        }
    }
}
