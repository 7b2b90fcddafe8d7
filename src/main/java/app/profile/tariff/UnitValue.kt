/*
 * Pairs an exact BigDecimal amount with its unit string and an optional description.
 */
package app.profile.tariff

import java.math.BigDecimal

data class UnitValue(
    val unit: String,
    val value: BigDecimal,
    val desc: String?
)
