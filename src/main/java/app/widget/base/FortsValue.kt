package app.widget.base

import java.math.BigDecimal
import java.util.Currency

/**
 * currencyCode is always set, even when currency is null.
 */
data class FortsValue(
    val currency: Currency?,
    val currencyCode: String,
    val value: BigDecimal,
) {
    /** The value, under the name the futures mapper reads it by. */
    @JvmField
    val amount: BigDecimal = value
}
