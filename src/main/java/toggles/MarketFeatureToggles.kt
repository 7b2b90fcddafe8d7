package toggles

import app.push.CyvoNiaDotState
import app.remote.TextResolver
import app.toggle.CyvoNiaToggle
import featureflags.FeatureFlag
import inv.library.push.api.pushservice.toggles.PushServiceToggleImpl

/**
 * [FeatureToggles] on the resolver; every switch is off unless the remote config turns it on.
 * Toggle 7 of common.ValueHolder is also read as app.settings2.FeatureToggles (feed, instrument
 * overview, currency and instrument lists): those two switches come from the push-service flags.
 */
class MarketFeatureToggles(private val resolver: TextResolver) : FeatureToggles, provider.ResourceProvider, remote.FutInfoDataSource,
    app.settings2.FeatureToggles by CyvoNiaDotState(PushServiceToggleImpl(resolver), CyvoNiaToggle(resolver)) {

    override fun isRegularSelectionEnabled(): Boolean = isOn("regularSelection")

    override fun isStopMarketEnabled(): Boolean = isOn("stopMarket")

    override fun isThematicSelectionEnabled(): Boolean = isOn("thematicSelection")

    override fun isRegularNavigationEnabled(): Boolean = isOn("regularNavigation")

    override fun isCategorySelection(): Boolean = isOn("categorySelection")

    override fun isDetailSelection(): Boolean = isOn("detailSelection")

    override fun isThematicSelectionV2Enabled(): Boolean = isOn("thematicSelectionV2")

    override fun isStockTypeQuickFilterEnabled(): Boolean = isOn("stockTypeQuickFilter")

    override fun isStockTypeFilterEnabled(): Boolean = isStockTypeQuickFilterEnabled()

    override fun isBondItemWithPriceEnabled(): Boolean = isOn("bondItemWithPrice")

    override fun isCurrencyTechnicalSessionEnabled(): Boolean = isOn("currencyTechnicalSession")

    override fun isBondPricePercentEnabled(): Boolean = isOn("bondPriceInPercent")

    override fun isBondYieldEnabled(): Boolean = isOn("bondYield")

    override fun isBondDiffEnabled(): Boolean = isOn("bondDiff")

    override fun isAnalyticsEnabled(): Boolean = isOn("analytics")

    /** Whether the market main screen shows its instrument carousel. */
    fun isCarouselEnabled(): Boolean = isOn("marketCarousel")

    /** Whether the market main screen shows regular selections, and in their new layout. */
    fun isRegularSelectionsEnabled(): Boolean = isOn("regularSelections")

    fun isNewRegularSelections(): Boolean = isOn("newRegularSelections")

    /**
     * The market screen's analyst recommendations are its regular selections: shown when those are
     * on, and held back (restricted) while the selections use their new layout.
     */
    fun isRecommendationsEnabled(): Boolean = isRegularSelectionsEnabled()

    fun isRecommendationsRestricted(): Boolean = isNewRegularSelections()

    /** Whether the regular selections show in their new layout, one carousel of categories a kind. */
    fun isAnalyticsSelectionEnabled(): Boolean = isNewRegularSelections()

    /** Whether the regular stock selections show: the stock carousel of the selections' new layout (as the bonds' isAnalyticsSelectionEnabled). */
    fun isRegularStocksEnabled(): Boolean = isNewRegularSelections()

    /** Whether clicks in the regular stock selections send their analytics events (the bond selections read the same switch as isAnalyticsEnabled). */
    fun isTrackingEnabled(): Boolean = isAnalyticsEnabled()

    /** Whether the market main screen shows thematic selections, and in their new layout. */
    fun isThematicSelectionsEnabled(): Boolean = isOn("thematicSelections")

    fun isNewThematicSelections(): Boolean = isOn("newThematicSelections")

    /** Whether the market main screen's thematic section shows (the view model loads it under the same switch). */
    fun isThematicEnabled(): Boolean = isThematicSelectionsEnabled()

    /** Whether the thematic section reads the analytics selections (their new layout), not the filtered recommendations. */
    fun isNewAnalytics(): Boolean = isNewThematicSelections()

    /** Whether clicks in the selections send their analytics events. */
    fun isSelectionAnalyticsEnabled(): Boolean = isOn("selectionAnalytics")

    /** Whether the selections carousels keep their lists in the carousel cache. */
    override fun regularCarouselCacheIsEnabled(): Boolean = isOn("regularCarouselCache")

    override fun thematicCarouselCacheIsEnabled(): Boolean = isOn("thematicCarouselCache")

    override fun getOption(key: String): String? = resolver.combine(GROUP, key)

    private fun isOn(name: String): Boolean = resolver.accept(FeatureFlag(name, false, "1.0", GROUP, null), true)

    override fun isCurrencyBannerEnabled(): Boolean = isOn("currencyBanner")

    override fun isEsgPrinciplesEnabled(): Boolean = isOn("esgPrinciples")

    override fun isNauforCheckEnabled(): Boolean = isOn("nauforCheck")

    override fun isObbeBexEnabled(): Boolean = isOn("obbeBex")

    override fun isMiniDomEnabled(): Boolean = isOn("miniDom")

    override fun isDailyStatisticsEnabled(): Boolean = isOn("dailyStatistics")

    private companion object {
        const val GROUP = "Market"
    }
}
