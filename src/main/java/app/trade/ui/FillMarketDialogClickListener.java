/*
 * A click listener on the buy screen that opens the fill-market dialog. It reads the agreement
 * number, market type, replenish URL and currency from the BuyFragment's view model, adds the code
 * and name given at construction, and shows a FillMarketDialogScreen through the router found
 * among the fragment's parents. Each click reads fresh values from the view model.
 */
package app.trade.ui;

import android.view.View;

import inv.util.instruments.MarketType;

import unnamed.CommonUtils2;
import navstate.NavStateStore;

import ru.melrano.sberinvestor.market.presentation.navigation.FillMarketDialogScreen;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;
import ru.melrano.sberinvestor.market.view.trade.BuyFragment;

public final class FillMarketDialogClickListener implements View.OnClickListener {
    public final BuyFragment fragment;
    public final String code;
    public final String name;

    public FillMarketDialogClickListener(BuyFragment buyFragment, String code, String name) {
        this.fragment = buyFragment;
        this.code = code;
        this.name = name;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        String code = this.code;
        String name = this.name;
        BuyFragment buyFragment = this.fragment;
        NavStateStore findConveyRouterInParents = CommonUtils2.findConveyRouterInParents(buyFragment);
        String agreementNumber = buyFragment.getViewModel().getAgreementNumber();
        MarketType value = buyFragment.getViewModel().getMarketType();
        // The market code defaults to an empty string. A null market type gives "", and any other
        // value gives its enum name, for example the constant's own name.
        String marketCode = "";
        if (value != null) {
            String typeCode = value.name();
            if (typeCode != null) {
                marketCode = typeCode;
            }
        }
        String replenishUrl = buyFragment.getViewModel().getReplenishUrl();
        String currency = buyFragment.getViewModel().getCurrency();
        // The argument order is agreement, code, name, market, currency, then replenish URL. It
        // differs from the order of the getters above.
        FillMarketDialogScreen screen = new FillMarketDialogScreen(agreementNumber, code, name, marketCode, currency, replenishUrl);
        CommonUtils2.showDialog(findConveyRouterInParents, screen);
    }
}
