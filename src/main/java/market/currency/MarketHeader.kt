package market.currency

import inv.util.instruments.MarketType

/**
 * The market row over its currency rows in the market dialog: enabled when one of its currencies
 * can be picked, checked when it is the other side's market.
 */
data class MarketHeader(
    @JvmField val marketType: MarketType,
    @JvmField val enabled: Boolean,
    @JvmField val checked: Boolean,
)
