/*
 * Turns market-screen, search and instrument-list interactions into named analytics events with
 * string parameters, all sent through the one AnalyticsTracker given at construction. Fixed
 * parameter sets go through AnalyticsLoggerKt.logEventPairs. Parameters that may be absent are
 * first gathered in a Kotlin map builder, so a null value drops its key instead of being sent.
 * Enum arguments are reduced to their analyticsValue string before logging. The tracker field is
 * the only state, and no method depends on another having been called first.
 */
package market.analytics;

import marketanalytics.MarketAnalytics;
import inv.feature.market.analytics.api.model.MarketBlockType;
import inv.feature.market.analytics.api.model.MarketNewOnExchangeType;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import tracking.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MarketAnalyticsTracker implements MarketAnalytics {

    /**
     * Every event leaves through this tracker; it is set once in the constructor and never
     * replaced.
     */
    public final AnalyticsTracker analytics;

    public MarketAnalyticsTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Builds the event by hand rather than through logEventPairs: place and campaign id are added
     * as one map, then the link is put on its own, so one "Banner Click" event carries all three
     * keys.
     */
    @Override
    public void trackBannerClick(
            String bannerPlace,
            String bannerCampaignId,
            String bannerLink
    ) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("Banner Click");
        builder.addParams(MapsKt.mapOf(
                TuplesKt.to("Banner_Place", bannerPlace),
                TuplesKt.to("Banner_Campaign_Id", bannerCampaignId)
        ));
        builder.put("Banner_Link", bannerLink);
        AnalyticsEvent analyticsEvent = builder.build();
        analytics.track(analyticsEvent);
    }

    /**
     * Logs one event whose two parameters are passed straight through as given, nulls included.
     */
    @Override
    public void trackBannerPreviewShow(
            String bannerPlace,
            String bannerCampaignId
    ) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Banner Preview Show",
                TuplesKt.to("Banner_Place", bannerPlace),
                TuplesKt.to("Banner_Campaign_Id", bannerCampaignId)
        );
    }

    /**
     * Only the enum's analyticsValue reaches the event, under the key "blockType"; the enum's name
     * is not sent.
     */
    @Override
    public void trackBlockError(MarketBlockType blockType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market BlockError Show",
                TuplesKt.to("blockType", blockType.analyticsValue)
        );
    }

    @Override
    public void trackEmptyBlock(MarketBlockType blockType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market EmptyBlock Show",
                TuplesKt.to("blockType", blockType.analyticsValue)
        );
    }

    /**
     * Shares the "MarketTab" key with trackTopTabsClick; the event name alone tells bottom-tab
     * clicks from top-tab clicks.
     */
    @Override
    public void trackBottomTabsClick(MarketTab marketTab) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market BottomTabs Click",
                TuplesKt.to("MarketTab", marketTab.analyticsValue)
        );
    }

    @Override
    public void trackSolleVelClickPair(String selectionId, String instrumentMainType) {
        // Shares its event name with trackSolleVelClickWithMaturity; this variant never
        // carries GroupByMaturity.
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market SolleVel Click",
                TuplesKt.to("SelectionId", selectionId),
                TuplesKt.to("InstrumentMainType", instrumentMainType)
        );
    }

    /**
     * Sends the same event name as trackSolleVelClickPair but builds a map so the maturity key can
     * be left out. For example, maturity null gives an event with two keys, and maturity "short"
     * gives three.
     */
    @Override
    public void trackSolleVelClickWithMaturity(String selectionId, String instrumentMainType, String maturity) {
        Map<String, String> map = MapsKt.createMapBuilder();
        map.put("SelectionId", selectionId);
        map.put("InstrumentMainType", instrumentMainType);
        // A null maturity leaves GroupByMaturity out of the event instead of sending it with a
        // null value.
        if (maturity != null) map.put("GroupByMaturity", maturity);

        AnalyticsLoggerKt.logEvent(analytics, "Market SolleVel Click", MapsKt.build(map));
    }

    /**
     * Mixes required keys with one optional key, GroupByMaturity, which is added only when
     * non-null. The int percentage is turned into text, so 75 is sent as "75".
     */
    @Override
    public void trackSolleVelInstrumentClick(int showPercent, String selectionId, String isin, String ticker, String groupByMaturity) {
        Map<String, String> map = MapsKt.createMapBuilder();
        map.put("SelectionId", selectionId);
        map.put("isin", isin);
        map.put("Ticker", ticker);
        map.put("showPercent", String.valueOf(showPercent));
        if (groupByMaturity != null) map.put("GroupByMaturity", groupByMaturity);

        AnalyticsLoggerKt.logEvent(analytics, "Market SolleVel Instrument Click", MapsKt.build(map));
    }

    @Override
    public void trackCurrenciesError() {
        // Events with a null parameter argument carry only their name; the same pattern is used by
        // every no-argument show, error and click method here.
        AnalyticsLoggerKt.logEvent(analytics, "Market Currencies Error", null);
    }

    @Override
    public void trackCurrenciesShow() {
        AnalyticsLoggerKt.logEvent(analytics, "Market Currencies Show", null);
    }

    @Override
    public void trackCurrencyClick(String instrumentName) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market Currencies Click",
                TuplesKt.to("InstrumentName", instrumentName)
        );
    }

    @Override
    public void trackEtfClick() {
        AnalyticsLoggerKt.logEvent(analytics, "Market EtfSber Click", null);
    }

    @Override
    public void trackEtfShow() {
        AnalyticsLoggerKt.logEvent(analytics, "Market EtfSber Show", null);
    }

    /**
     * The caller's map is passed on as the parameter set, so its keys and values decide what is
     * logged; nothing is added or renamed.
     */
    @Override
    public void trackFiltersAccept(HashMap<String, String> analyticsEventParam) {
        AnalyticsLoggerKt.logEvent(analytics, "InstrumentList Filters Accept Click", analyticsEventParam);
    }

    /**
     * Carries the same InstrumentType and fastFilterType keys as the other instrument-list events,
     * which lets them be grouped by filter context.
     */
    @Override
    public void trackFiltersBackClick(String instrumentType, String fastFilterType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "InstrumentList Filters Back Click",
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("fastFilterType", fastFilterType)
        );
    }

    /**
     * Adds a "from" key naming where the filter screen was opened, which the back click above does
     * not send.
     */
    @Override
    public void trackFiltersClick(String instrumentType, String fastFilterType, String from) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "InstrumentList Filters Click",
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("fastFilterType", fastFilterType),
                TuplesKt.to("from", from)
        );
    }

    @Override
    public void trackIdxsAndFuturesClick(String instrumentName) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market IdxsAndFutures Click",
                TuplesKt.to("InstrumentName", instrumentName)
        );
    }

    @Override
    public void trackIdxsAndFuturesError() {
        AnalyticsLoggerKt.logEvent(analytics, "Market IdxsAndFutures Error", null);
    }

    @Override
    public void trackInstrumentListBackClick(String instrumentType, String fastFilterType, String from) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "InstrumentList Back Click",
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("fastFilterType", fastFilterType),
                TuplesKt.to("from", from)
        );
    }

    @Override
    public void trackInstrumentListFastFiltersClick(String instrumentType, String fastFilterType, String from) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "InstrumentList FastFilters Click",
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("fastFilterType", fastFilterType),
                TuplesKt.to("from", from)
        );
    }

    @Override
    public void trackInstrumentListShow(String instrumentType, String from) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "InstrumentList List Show",
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("from", from)
        );
    }

    @Override
    public void trackLoadingError() {
        // The errorType value is a fixed literal, not taken from any argument, so every loading
        // error is reported with the same type.
        AnalyticsLoggerKt.logEventPairs(analytics, "Market LoadingError Show", TuplesKt.to("errorType",
                "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435"));
    }

    @Override
    public void trackMarketShow() {
        AnalyticsLoggerKt.logEvent(analytics, "Market Show", null);
    }

    /**
     * Both titles are sent in one event; the separate mood and tendency click events reuse the
     * MoodTitle and TendencyTitle keys.
     */
    @Override
    public void trackMoodAndTendencyShow(String marketMood, String tendency) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market MoodAndTendency Show",
                TuplesKt.to("MoodTitle", marketMood),
                TuplesKt.to("TendencyTitle", tendency)
        );
    }

    @Override
    public void trackMoodClick(String mood) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market Mood Click",
                TuplesKt.to("MoodTitle", mood)
        );
    }

    @Override
    public void trackMoodError() {
        AnalyticsLoggerKt.logEvent(analytics, "Market Mood Error", null);
    }

    /**
     * The collection type goes out as the enum's analyticsValue under "collectionType", matching
     * the show event below.
     */
    @Override
    public void trackNewOnExchangeClick(MarketNewOnExchangeType marketNewOnExchangeType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market NewOnExchange Click",
                TuplesKt.to("collectionType", marketNewOnExchangeType.analyticsValue)
        );
    }

    @Override
    public void trackNewOnExchangeShow(MarketNewOnExchangeType marketNewOnExchangeType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market NewOnExchange Show",
                TuplesKt.to("collectionType", marketNewOnExchangeType.analyticsValue)
        );
    }

    @Override
    public void trackNewsfeedClick(String reviewType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market Newsfeed Click",
                TuplesKt.to("reviewType", reviewType)
        );
    }

    @Override
    public void trackNewsfeedShow() {
        AnalyticsLoggerKt.logEvent(analytics, "Market Newsfeed Show", null);
    }

    /**
     * Sent under the "Search" event prefix, not "Market", even though it is logged from this
     * tracker.
     */
    @Override
    public void trackPreviouslyViewedClick(String isin, String instrumentType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Search PreviouslyViewed Click",
                TuplesKt.to("isin", isin),
                TuplesKt.to("InstrumentType", instrumentType)
        );
    }

    @Override
    public void trackSearchClick() {
        // SearchPlace is always "Market" here, marking the search as started from the market
        // screen.
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Search Click",
                TuplesKt.to("SearchPlace", "Market")
        );
    }

    /**
     * Pairs with trackSelectionCardShowWithMaturity under one event name; this form never sends
     * GroupByMaturity.
     */
    @Override
    public void trackSelectionCardShowPair(String selectionId, String instrumentMainType) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market SolleVelCard Show",
                TuplesKt.to("SelectionId", selectionId),
                TuplesKt.to("InstrumentMainType", instrumentMainType)
        );
    }

    @Override
    public void trackSelectionCardShowWithMaturity(String selectionId, String instrumentMainType, String maturity) {
        Map<String, String> map = MapsKt.createMapBuilder();
        map.put("SelectionId", selectionId);
        map.put("InstrumentMainType", instrumentMainType);
        // Same rule as the click variant: GroupByMaturity is added only for a non-null maturity.
        if (maturity != null) map.put("GroupByMaturity", maturity);

        AnalyticsLoggerKt.logEvent(analytics, "Market SolleVelCard Show", MapsKt.build(map));
    }

    /**
     * The argument is logged as the suggestion text under "suggestionText".
     */
    @Override
    public void trackSuggestionClick(String analyticsValue) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Search Suggestions Click",
                TuplesKt.to("suggestionText", analyticsValue)
        );
    }

    @Override
    public void trackTendencyClick(String analyticsValue) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market Tendency Click",
                TuplesKt.to("TendencyTitle", analyticsValue)
        );
    }

    @Override
    public void trackTendencyError() {
        AnalyticsLoggerKt.logEvent(analytics, "Market Tendency Error", null);
    }

    /**
     * The thematic collection id is sent under "SelectionId", the same key the other selection
     * events use, so the event name tells the two kinds apart.
     */
    @Override
    public void trackThematicSelectionCardShow(String thematicCollectionId) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market ThematicSelectionCard Show",
                TuplesKt.to("SelectionId", thematicCollectionId)
        );
    }

    @Override
    public void trackThematicSelectionClick(String thematicCollectionId) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market ThematicSelectionCard Click",
                TuplesKt.to("SelectionId", thematicCollectionId)
        );
    }

    @Override
    public void trackTopTabsClick(MarketTab marketTab) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market TopTabs Click",
                TuplesKt.to("MarketTab", marketTab.analyticsValue)
        );
    }
    /**
     * Each carousel method fixes one MarketTab constant and goes through trackCarouselClick; this
     * one uses FAVORITES.
     */
    @Override
    public void logClickOnMarketCarouselToFavorite() {
        trackCarouselClick(MarketTab.FAVORITES);
    }

    @Override
    public void logClickOnMarketCarouselToStocks() {
        trackCarouselClick(MarketTab.STOCK);
    }

    @Override
    public void logClickOnMarketCarouselToBonds() {
        trackCarouselClick(MarketTab.BOND);
    }

    /**
     * The ETF carousel entry is reported as the FUNDS tab.
     */
    @Override
    public void logClickOnMarketCarouselToEtf() {
        trackCarouselClick(MarketTab.FUNDS);
    }

    /**
     * The FX carousel entry is reported as the CURRENCY tab.
     */
    @Override
    public void logClickOnMarketCarouselToFx() {
        trackCarouselClick(MarketTab.CURRENCY);
    }

    /**
     * Uses the key "Tab", unlike the tab-bar events, which use "MarketTab"; only the event name
     * separates it from logClickOnMainFromMarketToMarket.
     */
    private void trackCarouselClick(MarketTab marketTab) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market Carousel Click",
                TuplesKt.to("Tab", marketTab.analyticsValue)
        );
    }

    /**
     * Takes the tab from the caller rather than fixing it, and logs it under "Tab" with the event
     * name "Market InstrumentList Click".
     */
    @Override
    public void logClickOnMainFromMarketToMarket(MarketTab marketTab) {
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Market InstrumentList Click",
                TuplesKt.to("Tab", marketTab.analyticsValue)
        );
    }
}
