/*
 * A click listener whose kind selects the action and the fragment class it expects. Kind 0 opens
 * the replenish URL from the BuyFragment's view model. Kind 1 navigates forward to a
 * CurrencyViewPagerScreen built with null, then dismisses the FillMarketDialog. Any other kind
 * returns the LIMIT order type from a TypeOrderDialog and navigates back, as the counterpart of
 * BuyOrderTypeClickListener's STOPLOSS.
 */
package app.trade.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;
import unnamed.CommonUtils2;
import app.support.util.FragmentResults;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.network.entity.enums.OrderType;

import kotlin.TuplesKt;

import ru.melrano.sberinvestor.market.presentation.navigation.CurrencyViewPagerScreen;
import ru.melrano.sberinvestor.market.view.trade.BuyFragment;
import ru.melrano.sberinvestor.market.view.trade.FillMarketDialog;
import ru.melrano.sberinvestor.market.view.trade.TypeOrderDialog;

public final class TypeOrderClickListener implements View.OnClickListener {
    /**
     * Must match the fragment's real class, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    public TypeOrderClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View v) {
        final int $kind = this.kind;
        Fragment fragment = this.fragment;
        switch ($kind) {
            case 0: {
                BuyFragment buyFragment = (BuyFragment) fragment;
                // The URL is passed straight to openUrl, with no emptiness check like the one
                // FillMarketClickListener makes.
                FragmentExtenstionsKt.openUrl(buyFragment, buyFragment.getViewModel().getReplenishUrl());
                return;
            }
            case 1: {
                BottomSheetDialogFragment fillMarketDialog = (FillMarketDialog) fragment;
                // The router is looked up from the dialog's parents, and the forward navigation
                // happens before the dismiss.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fillMarketDialog), new CurrencyViewPagerScreen(null));
                fillMarketDialog.dismiss();
                return;
            }
            default: {
                TypeOrderDialog typeOrderDialog = (TypeOrderDialog) fragment;
                // Like the STOPLOSS result, the order type is sent as its enum name string under
                // "order_type".
                FragmentResults.passResultToFragment(BundleKt.bundleOf(TuplesKt.to("order_type", OrderType.LIMIT.name())), typeOrderDialog, "order_type");
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(typeOrderDialog));
                return;
            }
        }
    }
}
