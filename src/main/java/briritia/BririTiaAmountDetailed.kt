/*
 * Pairs a full amount with a blocked one; available never drops below zero.
 */
package briritia

import java.math.BigDecimal

data class BririTiaAmountDetailed(
    val full: BigDecimal,
    val blocked: BigDecimal,
) {
    val available = (full - blocked).coerceAtLeast(BigDecimal.ZERO)
}
