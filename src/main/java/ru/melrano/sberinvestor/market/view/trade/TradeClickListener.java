package ru.melrano.sberinvestor.market.view.trade;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import bundle.BundleBuilder;

import inv.convey.screen.Screen;
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen;
import inv.network.entity.enums.OrderType;
import inv.util.instruments.MarketType;

import lifecycle.FunctionObserver;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.reflect.KProperty;

import ru.melrano.sberinvestor.market.presentation.navigation.FillMarketDialogScreen;

import navstate.NavStateStore;

import unnamed.CommonUtils;

import app.support.util.FragmentResults;

/**
 * One listener serves three fragment types. type picks the branch, and fragment must be the
 * matching class or the cast throws ClassCastException.
 */
public final class TradeClickListener implements View.OnClickListener {

    public final int type;

    public final Fragment fragment;

    public TradeClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Fragment fragment = this.fragment;
        switch (i) {
            // Type 0 hides progress, reloads the account and instrument, then observes company,
            // total, continuation state and buy result.
            case 0:
                BuyFragment buyFragment = (BuyFragment) fragment;
                BuyFragment.setProgressVisibility(buyFragment, false, false);
                buyFragment.getAccount(buyFragment.getScreen().account, buyFragment.getScreen().instrument, buyFragment.getScreen().market);
                buyFragment.getInstrument(buyFragment.getScreen().account, buyFragment.getScreen().instrument, buyFragment.getScreen().market);
                LiveData company = buyFragment.getViewModel().company;
                // Observers are bound to the view lifecycle, so they stop when the view is
                // destroyed. Each click adds a new set, because every FunctionObserver is a new
                // instance.
                LifecycleOwner viewLifecycleOwner = buyFragment.getViewLifecycleOwner();
                BuyFragment$getCompany$1 buyFragment$getCompany$1 = new BuyFragment$getCompany$1(buyFragment);

                company.observe(viewLifecycleOwner, new FunctionObserver(1, buyFragment$getCompany$1));
                LiveData total = buyFragment.getViewModel().total;
                LifecycleOwner viewLifecycleOwner2 = buyFragment.getViewLifecycleOwner();
                BuyFragment$getTotal$1 buyFragment$getTotal$1 = new BuyFragment$getTotal$1(buyFragment);

                total.observe(viewLifecycleOwner2, new FunctionObserver(1, buyFragment$getTotal$1));
                LiveData liveData = buyFragment.getViewModel().canContinueTradeOperation;
                LifecycleOwner viewLifecycleOwner3 = buyFragment.getViewLifecycleOwner();
                BuyFragment$canContinueTradeOperation$1 buyFragment$canContinueTradeOperation$1 = new BuyFragment$canContinueTradeOperation$1(
                        buyFragment);

                liveData.observe(viewLifecycleOwner3, new FunctionObserver(1, buyFragment$canContinueTradeOperation$1));
                LiveData liveData4 = buyFragment.getViewModel().buyResult;
                LifecycleOwner viewLifecycleOwner4 = buyFragment.getViewLifecycleOwner();
                BuyFragment$completeBuying$1 buyFragment$completeBuying$1 = new BuyFragment$completeBuying$1(buyFragment);

                liveData4.observe(viewLifecycleOwner4, new FunctionObserver(1, buyFragment$completeBuying$1));
                return;
            // Type 1 replaces the current screens with a single transfer screen, then closes the
            // dialog.
            case 1:
                FillMarketDialog fillMarketDialog = (FillMarketDialog) fragment;

                KProperty<Object>[] kPropertyArr = FillMarketDialog.bindingProperties;
                NavStateStore findConveyRouterInParents = CommonUtils.findConveyRouterInParents(fillMarketDialog);

                Screen[] screens = new Screen[1];
                // Both agreement numbers and the currency are read from the same lazily held
                // dialog screen.
                String fromAgreementNumber = ((FillMarketDialogScreen) fillMarketDialog.dialogScreen.getValue()).fromCurrencyAgreementNumber;

                Lazy lazy = fillMarketDialog.dialogScreen;
                String toAgreementNumber = ((FillMarketDialogScreen) lazy.getValue()).toOtcAgreementNumber;
                MarketType.Companion companion = MarketType.Companion;
                String currency = ((FillMarketDialogScreen) lazy.getValue()).currency;

                // The source is the currency agreement and the target is the OTC agreement, in
                // line with the FX and OTC arguments.
                screens[0] = new BririTiaProxyNavigationScreen("TRANSFER", null, currency, fromAgreementNumber, toAgreementNumber, "FX",
                        "OTC", 2, null);

                CommonUtils.replaceScreens(findConveyRouterInParents, screens);
                // The router was found before this call, while the dialog was still attached to
                // its parents.
                fillMarketDialog.dismiss();
                return;
            // Any type other than 0 or 1 is treated as the order type dialog.
            default:
                TypeOrderDialog typeOrderDialog = (TypeOrderDialog) fragment;

                KProperty<Object>[] kPropertyArr2 = TypeOrderDialog.bindingProperties;

                // Publishes MARKET under the key order_type for the listener registered with that
                // request key, then navigates back.
                FragmentResults.setResult(BundleBuilder.build(TuplesKt.to("order_type", OrderType.MARKET.name())), typeOrderDialog, "order_type");
                CommonUtils.goBack(CommonUtils.findConveyRouterInParents(typeOrderDialog));
                return;
        }
    }
}
