package app.widget.base

/**
 * One moneyLimits and one groupData apply to the whole contracts list.
 */
data class FortsMarket(
    val contracts: List<FortsContract>,
    val moneyLimits: FortsMoneyLimits,
    val groupData: FortsGroupData,
)
