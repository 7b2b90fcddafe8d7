package ru.melrano.sberinvestor.market.view.trade;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import bundle.BundleBuilder;

import inv.network.entity.enums.OrderType;

import lifecycle.FunctionObserver;

import kotlin.TuplesKt;
import kotlin.reflect.KProperty;

import unnamed.CommonUtils;

import app.support.util.FragmentResults;

/**
 * Moved unchanged out of TradeClickListener (ru/melrano/sberinvestor/market/view/trade/
 * TradeClickListener.java): its case 0 (BuyFragment's re-subscription, which names view model
 * members and lambda classes that exist nowhere) and its default case (TypeOrderDialog's market
 * choice), since nothing constructs the listener with those values yet. They go back into that
 * switch when a caller constructs them.
 */
public final class TradeClickListenerOutlines {

    public static void onClick(Fragment fragment, int i) {
        switch (i) {
            // case 0
            // Type 0 hides progress, reloads the account and instrument, then observes company,
            // total, continuation state and buy result.
            case 0:
                BuyFragment buyFragment = (BuyFragment) fragment;
                BuyFragment.setProgressVisibility(buyFragment, false, false);
                buyFragment.getAccount(buyFragment.getScreen().account, buyFragment.getScreen().instrument, buyFragment.getScreen().market);
                buyFragment.getInstrument(buyFragment.getScreen().account, buyFragment.getScreen().instrument, buyFragment.getScreen().market);
                LiveData company = buyFragment.getViewModel().company;
                // Observers are bound to the view lifecycle, so they stop when the view is
                // destroyed. Each click first removes the set this view already holds, because
                // every FunctionObserver is a new instance.
                LifecycleOwner viewLifecycleOwner = buyFragment.getViewLifecycleOwner();
                BuyFragment$getCompany$1 buyFragment$getCompany$1 = new BuyFragment$getCompany$1(buyFragment);

                company.removeObservers(viewLifecycleOwner);
                company.observe(viewLifecycleOwner, new FunctionObserver(1, buyFragment$getCompany$1));
                LiveData total = buyFragment.getViewModel().total;
                LifecycleOwner viewLifecycleOwner2 = buyFragment.getViewLifecycleOwner();
                BuyFragment$getTotal$1 buyFragment$getTotal$1 = new BuyFragment$getTotal$1(buyFragment);

                total.removeObservers(viewLifecycleOwner2);
                total.observe(viewLifecycleOwner2, new FunctionObserver(1, buyFragment$getTotal$1));
                LiveData liveData = buyFragment.getViewModel().canContinueTradeOperation;
                LifecycleOwner viewLifecycleOwner3 = buyFragment.getViewLifecycleOwner();
                BuyFragment$canContinueTradeOperation$1 buyFragment$canContinueTradeOperation$1 = new BuyFragment$canContinueTradeOperation$1(
                        buyFragment);

                liveData.removeObservers(viewLifecycleOwner3);
                liveData.observe(viewLifecycleOwner3, new FunctionObserver(1, buyFragment$canContinueTradeOperation$1));
                LiveData liveData4 = buyFragment.getViewModel().buyResult;
                LifecycleOwner viewLifecycleOwner4 = buyFragment.getViewLifecycleOwner();
                BuyFragment$completeBuying$1 buyFragment$completeBuying$1 = new BuyFragment$completeBuying$1(buyFragment);

                liveData4.removeObservers(viewLifecycleOwner4);
                liveData4.observe(viewLifecycleOwner4, new FunctionObserver(1, buyFragment$completeBuying$1));
                return;
            // Type 1 replaces the current screens with a single transfer screen, then closes the
            // dialog.
            // default case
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
