/*
 * Immutable pair of a boolean flag and a BuyViewModel.OfferForTrade; component1 and component2
 * return them in constructor order.
 */
package ru.melrano.sberinvestor.market.presentation.trade;

public final class TradeOfferHolder {
    public final boolean flag;
    public final BuyViewModel.OfferForTrade offer;

    public TradeOfferHolder(boolean flag, BuyViewModel.OfferForTrade offer) {
        this.flag = flag;
        this.offer = offer;
    }

    /** Lets Kotlin destructure the holder as (flag, offer). */
    public boolean component1() {
        return flag;
    }

    public BuyViewModel.OfferForTrade component2() {
        return offer;
    }
}
