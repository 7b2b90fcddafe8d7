package marketanalytics

import inv.feature.market.analytics.api.model.MarketBlockType
import inv.feature.market.analytics.api.model.MarketNewOnExchangeType
import inv.feature.market.analytics.api.model.MarketTab

/**
 * The market screen's analytics events (market.analytics.MarketAnalyticsTracker sends them).
 */
interface MarketAnalytics {
    fun trackBannerClick(bannerPlace: String?, bannerCampaignId: String?, bannerLink: String?)

    fun trackBannerPreviewShow(bannerPlace: String?, bannerCampaignId: String?)

    fun trackBlockError(blockType: MarketBlockType)

    fun trackBottomTabsClick(marketTab: MarketTab)

    fun trackSolleVelClickPair(selectionId: String?, instrumentMainType: String?)

    /** A click on a recommendation card of the market screen: the selection's click event. */
    fun trackRecommendationClick(selectionId: String?, instrumentMainType: String?) =
        trackSolleVelClickPair(selectionId, instrumentMainType)

    fun trackSolleVelClickWithMaturity(selectionId: String?, instrumentMainType: String?, maturity: String?)

    fun trackSolleVelInstrumentClick(showPercent: Int, selectionId: String?, isin: String?, ticker: String?, groupByMaturity: String?)

    /** A click on an instrument of a regular selection's category: the selection's instrument click event. */
    fun trackInstrumentClick(index: Int, categoryName: String?, instrumentTitle: String?, ticker: String?, bondName: String?) =
        trackSolleVelInstrumentClick(index, categoryName, instrumentTitle, ticker, bondName)

    /** A click on a regular selection's category: the selection's click event with the bond group's title. */
    fun trackCategoryClick(categoryName: String?, categoryType: String?, bondName: String?) =
        trackSolleVelClickWithMaturity(categoryName, categoryType, bondName)

    fun trackCurrenciesError()

    fun trackCurrenciesShow()

    fun trackCurrencyClick(instrumentName: String?)

    fun trackEtfClick()

    fun trackEtfShow()

    fun trackFiltersAccept(analyticsEventParam: HashMap<String, String>?)

    fun trackFiltersBackClick(instrumentType: String?, fastFilterType: String?)

    fun trackFiltersClick(instrumentType: String?, fastFilterType: String?, from: String?)

    fun trackIdxsAndFuturesClick(instrumentName: String?)

    /** A click on an index card of the mood section: the indexes and futures click event. */
    fun trackIndexClick(instrumentName: String?) = trackIdxsAndFuturesClick(instrumentName)

    fun trackIdxsAndFuturesError()

    fun trackInstrumentListBackClick(instrumentType: String?, fastFilterType: String?, from: String?)

    fun trackInstrumentListFastFiltersClick(instrumentType: String?, fastFilterType: String?, from: String?)

    fun trackInstrumentListShow(instrumentType: String?, from: String?)

    fun trackLoadingError()

    fun trackMarketShow()

    fun trackMoodAndTendencyShow(marketMood: String?, tendency: String?)

    fun trackMoodClick(mood: String?)

    fun trackMoodError()

    fun trackNewOnExchangeClick(marketNewOnExchangeType: MarketNewOnExchangeType)

    fun trackNewOnExchangeShow(marketNewOnExchangeType: MarketNewOnExchangeType)

    fun trackNewsfeedClick(reviewType: String?)

    fun trackNewsfeedShow()

    fun trackPreviouslyViewedClick(isin: String?, instrumentType: String?)

    fun trackSearchClick()

    fun trackSelectionCardShowPair(selectionId: String?, instrumentMainType: String?)

    fun trackSelectionCardShowWithMaturity(selectionId: String?, instrumentMainType: String?, maturity: String?)

    fun trackSuggestionClick(analyticsValue: String?)

    fun trackTendencyClick(analyticsValue: String?)

    fun trackTendencyError()

    fun trackThematicSelectionCardShow(thematicCollectionId: String?)

    fun trackThematicSelectionClick(thematicCollectionId: String?)

    /** A thematic selection was chosen in the market's carousel: the thematic selection click event. */
    fun onSelected(selectionId: String?) = trackThematicSelectionClick(selectionId)

    fun trackTopTabsClick(marketTab: MarketTab)

    /** A market tab was opened from a card of the market screen: logged as a tab click. */
    fun trackTabOpened(marketTab: MarketTab) = trackTopTabsClick(marketTab)

    /** A block of the market screen that loaded with nothing to show. */
    fun trackEmptyBlock(blockType: MarketBlockType)

    /** A click on a card of the market main screen's instrument carousel. */
    fun logClickOnMarketCarouselToFavorite()

    fun logClickOnMarketCarouselToStocks()

    fun logClickOnMarketCarouselToBonds()

    fun logClickOnMarketCarouselToEtf()

    fun logClickOnMarketCarouselToFx()

    /** A click on a row of the market main screen's instrument list, leading to [marketTab]. */
    fun logClickOnMainFromMarketToMarket(marketTab: MarketTab)
}
