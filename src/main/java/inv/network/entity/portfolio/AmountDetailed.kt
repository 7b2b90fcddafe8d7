/*
 * Total and blocked amounts, whose difference is fixed as available at construction.
 */
package inv.network.entity.portfolio

import java.math.BigDecimal

data class AmountDetailed(
    val full: BigDecimal,
    val blocked: BigDecimal,
) {
    val available: BigDecimal = full - blocked
}
