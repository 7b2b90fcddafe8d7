package app.widget.base

import java.math.BigDecimal

/**
 * part and relativeProfit may be null; the amount lists may be empty.
 */
data class FortsGroupData(
    val name: String,
    val value: List<FortsValue>,
    val part: BigDecimal?,
    val relativeProfit: BigDecimal?,
    val absoluteProfit: List<FortsValue>,
)
