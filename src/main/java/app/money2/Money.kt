/*
 * Pairs an amount with a currency; an unknown code makes the secondary constructor throw.
 */
package app.money2

import java.math.BigDecimal
import java.util.Currency

data class Money(
    val value: BigDecimal,
    val currency: Currency,
) {
    constructor(value: BigDecimal, currencyCode: String) : this(value, Currency.getInstance(currencyCode))
}
