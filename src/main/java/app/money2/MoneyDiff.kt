/*
 * Holds a change as an absolute Money amount and a relative value.
 */
package app.money2

import java.math.BigDecimal

data class MoneyDiff(
    val absolute: Money,
    val relative: BigDecimal
)
