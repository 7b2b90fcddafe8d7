/*
 * Turns a Long from the observer into the summary's quantity row, choosing the format from the
 * view model's instrument type.
 */
package ru.melrano.sberinvestor.market.view.trade

import inv.network.entity.enums.InstrumentType
import inv.util.format.Money
import plurals.formatQuantity
import ru.melrano.investor.R

/**
 * Shows the quantity in the summary: as an amount in the view model's currency
 * for currencies, otherwise as a count of pieces
 */
internal class SimpleLiveDataLambda3(private val fragment: BuyFragment) : (Any) -> Unit {

    override fun invoke(maxQuantity: Any) {
        maxQuantity as Long
        // For a count of 5: a currency instrument shows Money(5, currency).format() with no
        // description; any other instrument shows count_value with "5", plus a description from
        // count_pieces_full_plurals with the count passed twice.
        if (fragment.viewModel.instrumentType == InstrumentType.CURRENCY) {
            fragment.binding.summaryWidget.quantityWidget.setRightTextAndDescription(
                Money(
                    maxQuantity.toBigDecimal(),
                    fragment.viewModel.currency
                ).format(),
                null
            )
        } else {
            fragment.binding.summaryWidget.quantityWidget.setRightTextAndDescription(
                fragment.getString(R.string.count_value, maxQuantity.toString()),
                fragment.resources.formatQuantity(
                    R.plurals.count_pieces_full_plurals,
                    maxQuantity,
                    maxQuantity
                )
            )
        }
    }
}
