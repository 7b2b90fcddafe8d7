@file:JvmName("MoneyDiffs")

package app.money2

import java.math.BigDecimal
import java.math.RoundingMode

private val HUNDRED = BigDecimal(100)

/**
 * The change from base to current: the absolute difference in current's currency, and the
 * relative one in percent of the base, to 4 places (zero for a zero base). For example, a base of
 * 1000 and a current 1100 give 100 and 10. Null when either is missing.
 */
fun diffOf(base: Money?, current: Money?): MoneyDiff? {
    if (base == null || current == null) return null
    val absolute = current.value - base.value
    val relative = if (base.value.signum() == 0) {
        BigDecimal.ZERO
    } else {
        (HUNDRED * absolute).divide(base.value.abs(), 4, RoundingMode.HALF_UP)
    }
    return MoneyDiff(Money(absolute, current.currency), relative)
}
