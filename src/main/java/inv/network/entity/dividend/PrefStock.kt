/*
 * Pairs a fiscal year with a decimal amount, defaulting to year 0 and zero.
 */
package inv.network.entity.dividend

import java.math.BigDecimal

data class PrefStock(
    val fiscalYear: Int = 0,
    val value: BigDecimal = 0.toBigDecimal()
)
