/*
 * BigDecimal commission and total; data-class equality is scale-sensitive, so 1.0 differs from
 * 1.00.
 */
package app.ipo.model

import java.math.BigDecimal

data class IpoTradeResult(
    val commission: BigDecimal,
    val total: BigDecimal
)
