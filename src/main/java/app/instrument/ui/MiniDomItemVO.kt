/*
 * One row of sell and buy prices with their percentages and visibility flags.
 */
package app.instrument.ui

data class MiniDomItemVO(
    val sellPrice: String,
    val sellPercent: Float,
    val buyPrice: String,
    val buyPercent: Float,
    val isDividerVisible: Boolean,
    val isItemVisible: Boolean
)
