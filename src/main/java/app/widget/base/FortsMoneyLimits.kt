/*
 * Initial margin and current position, each held as a list of FortsValue entries.
 */
package app.widget.base

data class FortsMoneyLimits(
    @JvmField
    val initialMargin: List<FortsValue>,
    @JvmField
    val currentPos: List<FortsValue>,
)
