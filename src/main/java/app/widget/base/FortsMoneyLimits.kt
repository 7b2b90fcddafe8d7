package app.widget.base

/**
 * Each amount is a list, so its entries may carry different currencies.
 */
data class FortsMoneyLimits(
    val initialMargin: List<FortsValue>,
    val currentPos: List<FortsValue>,
)
