package lifecycle

import inv.util.instruments.MarketType
import ru.melrano.investor.R

/** Helpers that Java callers reach as static members. */
object LifecycleScopes {

    /** The label of a market, or null when the market has none (the caller shows nothing). */
    @JvmStatic
    fun getMarketLabelResId(marketType: MarketType): Int? = when (marketType) {
        MarketType.FOND -> R.string.market_fond
        MarketType.FORTS -> R.string.market_forts
        MarketType.FX -> R.string.market_fx
        MarketType.OTC -> R.string.market_otc
        else -> null
    }

    /** A text size in sp, packed as Compose packs a TextUnit (unit type 1 in bits 32..39, the float below). */
    @JvmStatic
    fun sp(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
