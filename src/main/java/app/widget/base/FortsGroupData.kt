/*
 * Group totals where value and absoluteProfit are FortsValue lists, and part and relativeProfit
 * may be null.
 */
package app.widget.base

import java.math.BigDecimal

data class FortsGroupData(
    @JvmField
    val name: String,
    @JvmField
    val value: List<FortsValue>,
    @JvmField
    val part: BigDecimal?,
    @JvmField
    val relativeProfit: BigDecimal?,
    @JvmField
    val absoluteProfit: List<FortsValue>,
)
