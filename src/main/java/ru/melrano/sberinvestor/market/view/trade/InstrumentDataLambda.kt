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
            fragment.binding.summaryWidget.priceWidget.setRightTextAndDescription(maxQuantity.format(), null)
        } else {
            fragment.binding.summaryWidget.priceWidget.setRightText(R.string.empty_field)
        }

        if (fragment.viewModel.orderType == OrderType.MARKET) {
            // compareTo ignores scale, so 10.0 equals 10.00; an equal value or an unavailable
            // offer puts the placeholder in the field.
            if (fragment.binding.thirdAmountField.value.compareTo(maxQuantity.value) !=
                0 && fragment.viewModel.offerForTrade != BuyViewModel.OfferForTrade.NOT_AVAILABLE_OTC && fragment.viewModel.offerForTrade != BuyViewModel.OfferForTrade.NOT_AVAILABLE
            ) {
                fragment.binding.thirdAmountField.setValueText(maxQuantity.format())
            } else {
                fragment.binding.thirdAmountField.setValueText(fragment.getString(R.string.empty_field))
            }
        }

        // Both amount fields are enabled together, only when the form is filled and valid.
        if (fragment.viewModel.isFormFilled && fragment.viewModel.isFormValid) {
            fragment.binding.firstAmountField.isEnabled = true
            fragment.binding.secondAmountField.isEnabled = true
        } else {
            fragment.binding.firstAmountField.isEnabled = false
            fragment.binding.secondAmountField.isEnabled = false
        }
    }
}
