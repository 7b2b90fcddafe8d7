/*
 * One click-listener class whose behaviour is chosen by kind, and each kind expects a different
 * fragment class. Kind 0 opens the agreement URL that the BuyFragment's view model builds from its
 * agreement number. Kind 1 sends a back press through the activity's dispatcher. Any other kind
 * returns the STOPLOSS order type from a TypeOrderDialog as a fragment result and navigates back
 * through the router found among the dialog's parents.
 */
package app.trade.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;
import unnamed.CommonUtils2;
import app.support.util.FragmentResults;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.network.entity.enums.OrderType;

import kotlin.TuplesKt;

import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;
import ru.melrano.sberinvestor.market.view.trade.BuyFragment;
import ru.melrano.sberinvestor.market.view.trade.TypeOrderDialog;

public final class BuyOrderTypeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must match the fragment's real class, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    public BuyOrderTypeClickListener(Fragment fragment, int kind) {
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
                String value = buyFragment.getViewModel().getAgreementUrl(buyFragment.getViewModel().getAgreementNumber());
                FragmentExtenstionsKt.openUrl(buyFragment, value);
                return;
            }
            case 1: {
                Fragment buyFragment = (BuyFragment) fragment;
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                buyFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                TypeOrderDialog typeOrderDialog = (TypeOrderDialog) fragment;
                // The result is the enum name as a String under "order_type", so the receiver
                // reads a String, not an OrderType. TypeOrderClickListener sends LIMIT the same
                // way.
                FragmentResults.passResultToFragment(BundleKt.bundleOf(TuplesKt.to("order_type", OrderType.STOPLOSS.name())), typeOrderDialog, "order_type");
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(typeOrderDialog));
                return;
            }
        }
    }
}
