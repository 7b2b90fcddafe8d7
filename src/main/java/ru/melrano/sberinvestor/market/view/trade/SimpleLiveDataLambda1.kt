package ru.melrano.sberinvestor.market.view.trade

import inv.util.format.Money

/**
 * Shows the amount in the summary's total row
 */
internal class SimpleLiveDataLambda1(private val fragment: BuyFragment) : (Any) -> Unit {

    override fun invoke(maxQuantity: Any) {
        maxQuantity as Money
        // A non-Money value throws ClassCastException; the description is left empty.
        fragment.binding.vTradeInfo.lrtAmount.setRightTextAndDescription(maxQuantity.format(), null)
    }
}
