/*
 * Handles clicks according to a type code chosen at construction. Type 1 treats the fragment as a
 * FillMarketDialog. It replaces the screens of the router found among the dialog's parents with
 * one transfer screen built from the dialog screen's currency and agreement numbers, then
 * dismisses the dialog. Every other type returns without doing anything.
 */
package ru.melrano.sberinvestor.market.view.trade;

import android.view.View;

import androidx.fragment.app.Fragment;


import inv.convey.screen.Screen;
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen;
import inv.util.instruments.MarketType;



import ru.melrano.sberinvestor.market.presentation.navigation.FillMarketDialogScreen;

import navstate.NavStateStore;

import unnamed.CommonUtils2;
import kotlin.Lazy;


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
            case 1:
                // A type of 1 with a fragment that is not a FillMarketDialog fails here with
                // ClassCastException.
                FillMarketDialog fillMarketDialog = (FillMarketDialog) fragment;

                NavStateStore findConveyRouterInParents = CommonUtils2.findConveyRouterInParents(fillMarketDialog);

                Screen[] screens = new Screen[1];
                String fromAgreementNumber = fillMarketDialog.getDialogScreen().getFromCurrencyAgreementNumber();

                FillMarketDialogScreen dialogScreen = fillMarketDialog.getDialogScreen();
                String toAgreementNumber = dialogScreen.getToOtcAgreementNumber();
                MarketType.Companion companion = MarketType.Companion;
                String currency = dialogScreen.getCurrency();

                // The screen takes the currency agreement as the source and the OTC agreement as
                // the target, with fixed TRANSFER, FX and OTC codes and null as its second
                // argument.
                screens[0] = new BririTiaProxyNavigationScreen("TRANSFER", null, currency, fromAgreementNumber, toAgreementNumber, "FX",
                        "OTC");

                CommonUtils2.replaceScreens(findConveyRouterInParents, screens);
                // The dialog is dismissed only after replaceScreens has been called on the router
                // that was found through it.
                fillMarketDialog.dismiss();
                return;
            default:
                // cases 0 (BuyFragment) and 2 (TypeOrderDialog) wait in
                // wip/src/main/java/ru/melrano/sberinvestor/market/view/trade/TradeClickListenerOutlines.java
                return;
        }
    }
}
