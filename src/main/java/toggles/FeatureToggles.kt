package toggles

/**
 * The market screens' switches, read from the feature-toggle resolver under the group "Market".
 */
interface FeatureToggles {

    /** Whether regular selections open from a link. */
    fun isRegularSelectionEnabled(): Boolean

    /** Whether thematic selections open from a link. */
    fun isThematicSelectionEnabled(): Boolean

    /** Whether the stock list narrows by the chosen stock type. */
    fun isStockTypeQuickFilterEnabled(): Boolean

    /** Whether a bond row shows the cost of the position rather than the price. */
    fun isBondItemWithPriceEnabled(): Boolean

    /** Whether the trading-time banner of a currency loads its technical session first. */
    fun isCurrencyTechnicalSessionEnabled(): Boolean

    /** Whether a bond's order book shows prices in percent of the face value. */
    fun isBondPricePercentEnabled(): Boolean

    /** Whether a bond's order book shows the yield beside each price. */
    fun isBondYieldEnabled(): Boolean

    /** Whether a bond's quote diff compares unscaled prices, without the currency symbol. */
    fun isBondDiffEnabled(): Boolean

    /** Whether the about-company screen links its research disclaimer. */
    fun isAnalyticsEnabled(): Boolean

    /** The order book title's name for [isBondPricePercentEnabled]. */
    val isBondFeatureEnabled: Boolean get() = isBondPricePercentEnabled()

    /** The order book title's name for [isBondYieldEnabled]. */
    val isYieldEnabled: Boolean get() = isBondYieldEnabled()
}
