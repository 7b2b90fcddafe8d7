/*
 * Bundles a market's contracts with its money limits and group data.
 */
package app.widget.base

data class FortsMarket(
    @JvmField
    val contracts: List<FortsContract>,
    @JvmField
    val moneyLimits: FortsMoneyLimits,
    @JvmField
    val groupData: FortsGroupData,
)
