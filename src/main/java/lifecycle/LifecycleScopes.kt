package lifecycle

import inv.util.instruments.MarketType
import ru.melrano.investor.R

/** Helpers that Java callers reach as static members. */
object LifecycleScopes {

    /** The label of a market, or null when the market has none (the caller shows nothing). */
    @JvmStatic
    fun getMarketLabelResId(marketType: MarketType): Int? = when (marketType) {
        MarketType.FX -> R.string.market_fx
        MarketType.OTC -> R.string.market_otc
        else -> null
    }
}
