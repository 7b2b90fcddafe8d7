/*
 * Updates the amount hint and the percentage change text from the entered amount and the price.
 * Because compareTo ignores scale, 100 and 100.00 count as equal and show the equal-input
 * subtitle. Otherwise the subtitle shows the formatted price, or "-" when the price is null.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import decimals.isNullOrZero as isZero
import inv.util.format.Money
import java.math.BigDecimal
import java.math.RoundingMode
import ru.melrano.investor.R
import app.format2.PriceFormatter

internal suspend fun SubscriptionViewModel.observeUserInput(amount: BigDecimal?, price: BigDecimal?) {
    amountHint.value = priceFormatter.resources.run {
        if (amount == null || price == null || amount.compareTo(price) != 0) getString(
            R.string.subscription_amount_subtitle,
            price?.let { Money(it, currency, 0).format() } ?: "-"
        ) else getString(R.string.subscription_amount_equal_input_subtitle)
    }
    // Percentage difference between the entered amount and the price
    val percent = if (!price.isZero() && amount != null) {
        // The difference is divided with 6 decimal places before it is scaled and rounded to 2.
        // For example, amount 110 and price 100 give a ratio of 0.100000, which is then multiplied
        // by HUNDRED. The guard above skips the division when price.isZero() holds.
        PriceFormatter.signedFormat.format(
            amount.subtract(price!!).divide(price, 6, RoundingMode.HALF_UP).multiply(PriceFormatter.HUNDRED)
                .setScale(2, RoundingMode.HALF_UP)
        )
    } else {
        // With no percentage, priceChangeText is set to an empty string.
        null
    }
    priceChangeText.setValue(percent?.toString().orEmpty())
}
