package ru.melrano.sberinvestor.market.view.trade

import inv.network.entity.enums.OrderType
import inv.util.format.Money
import java.math.BigDecimal
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel

/**
 * Shows the value in the summary and, for market orders, in the amount field;
 * enables the amount fields when the view model allows it
 */
internal class InstrumentDataLambda(private val fragment: BuyFragment) : (Any) -> Unit {

    /**
     * The cast throws ClassCastException on a non-Money value; the Any parameter only fits the
     * (Any) -> Unit type.
     */
    override fun invoke(maxQuantity: Any) {
        maxQuantity as Money

        // Zero or negative amounts show the empty-field placeholder in the summary.
        if (maxQuantity.value > BigDecimal.ZERO) {
            fragment.binding.vTradeInfo.lrtPrice.setRightTextAndDescription(maxQuantity.format(), null)
        } else {
            fragment.binding.vTradeInfo.lrtPrice.setRightText(R.string.empty_field)
        }

        if (fragment.viewModel.orderType == OrderType.MARKET) {
            // compareTo ignores scale, so 10.0 equals 10.00; an equal value is left as it is, and
            // an unavailable offer puts the placeholder in the field.
            if (fragment.binding.atOrder.getValue().compareTo(maxQuantity.value) !=
                0 && fragment.viewModel.offerForTrade != BuyViewModel.OfferForTrade.NOT_AVAILABLE_OTC && fragment.viewModel.offerForTrade != BuyViewModel.OfferForTrade.NOT_AVAILABLE
            ) {
                fragment.binding.atOrder.setValueText(maxQuantity.format())
            } else if (fragment.viewModel.offerForTrade == BuyViewModel.OfferForTrade.NOT_AVAILABLE_OTC || fragment.viewModel.offerForTrade == BuyViewModel.OfferForTrade.NOT_AVAILABLE) {
                fragment.binding.atOrder.setValueText(fragment.getString(R.string.empty_field))
            }
        }

        // Both amount fields are enabled together, only when the form is filled and valid.
        if (fragment.viewModel.isFormFilled && fragment.viewModel.isFormValid) {
            fragment.binding.atLot.isEnabled = true
            fragment.binding.atMoney.isEnabled = true
        } else {
            fragment.binding.atLot.isEnabled = false
            fragment.binding.atMoney.isEnabled = false
        }
    }
}
