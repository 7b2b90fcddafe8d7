package market

import inv.util.instruments.MarketType
import lifecycle.LifecycleScopes

/** The market's label resource, or null when the market has none (LifecycleScopes' labels). */
fun MarketType.findMarketIdAll(): Int? = LifecycleScopes.getMarketLabelResId(this)
