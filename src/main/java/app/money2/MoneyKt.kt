@file:JvmName("MoneyKt")

package app.money2

import app.locale.AppLocale
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

val rubCurrency: Currency = Currency.getInstance("RUB")

/**
 * A null receiver stays null instead of throwing.
 */
operator fun Money?.times(multiplier: BigDecimal): Money? {
    return this?.let { it.copy(value = it.value * multiplier) }
}

/**
 * An empty list returns start; mixed currencies throw through plus.
 */
fun sum(start: Money, items: List<Money>): Money {
    return items.fold(start) { acc, curr -> acc + curr }
}

/**
 * Trailing zeros go even before the point: 10.500 becomes 10.5, but 100 becomes 1E+2.
 */
fun Money.normalize(): Money {
    return this.copy(value = this.value.stripTrailingZeros())
}

operator fun Money.plus(addendum: Money): Money {
    require(currency == addendum.currency) { "нельзя суммировать деньги в различных валютах" }
    return this.copy(value = this.value + addendum.value)
}

/**
 * Formats the amount with its currency sign in the app's locale, with at least
 * minFractionDigits and at most maxFractionDigits digits after the point (never fewer than the
 * minimum).
 */
@JvmOverloads
fun Money.format(minFractionDigits: Int = 0, maxFractionDigits: Int = 2): String {
    val formatter = NumberFormat.getCurrencyInstance(AppLocale.locale)
    formatter.currency = currency
    formatter.minimumFractionDigits = minFractionDigits
    formatter.maximumFractionDigits = maxOf(minFractionDigits, maxFractionDigits)
    return formatter.format(value)
}
