/*
 * Carries a decimal count, a whole current count and an error flag.
 */
package participate.state

import java.math.BigDecimal

data class ParticipateCountViewState(
    val count: BigDecimal,
    val currentCount: Long,
    val isError: Boolean
)
