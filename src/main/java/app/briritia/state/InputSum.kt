/*
 * Holds an amount together with a flag for whether everything was requested.
 */
package app.briritia.state

import java.math.BigDecimal

data class InputSum(
    val sum: BigDecimal,
    val inputAll: Boolean,
)
