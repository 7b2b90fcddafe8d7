/*
 * Turns actions on an instrument screen into named analytics events. Most methods start from
 * buildInstrumentParams, which gives the instrument type code, ticker, class code and ISIN. They
 * merge event-specific fields on top with MapsKt.plus and hand the result to analyticsSink through
 * AnalyticsLoggerKt.logEvent. The four events that carry hasIn (How To Buy, Sell, Buy and
 * Instrument Show) build an AnalyticsEvent.Builder instead, add hasIn with a separate param call
 * and pass the built event to track. The VelnoTro events skip the instrument parameters, and the
 * two error events drop them when no common params are given. No state changes after construction,
 * so calls may come in any order.
 */
package app.instrument;

import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName;
import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.math.BigDecimal;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.analytics.AnalyticsTracker;
import app.analytics.SourceProvider;
import app.analytics11.InstrumentAnalyticsCommonParams;
import app.analytics11.InstrumentAnalyticsErrorData;
import app.instrument.domain.InstrumentAnalyticsTracker;
import app.instrument.model.InstrumentId;

/**
 * Each logging call builds a fresh map and sends exactly one event; nothing is cached or kept
 * between calls.
 */
public final class InstrumentAnalyticsReporter implements InstrumentAnalyticsTracker {

    /**
     * Every event leaves through this tracker, either wrapped by AnalyticsLoggerKt.logEvent or
     * passed to track as a built AnalyticsEvent.
     */
    public final AnalyticsTracker analyticsSink;
    /**
     * Read only by logInstrumentShow, and only when its from argument is blank.
     */
    public final SourceProvider sourceProvider;

    public InstrumentAnalyticsReporter(AnalyticsTracker analyticsSink,
                                       SourceProvider sourceProvider) {
        this.analyticsSink = analyticsSink;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Returns the four base parameters that almost every event here starts from. Callers merge
     * extra keys after them, so on a clash the caller's value wins, as logForecastShow and
     * logForecastClick rely on.
     */
    public static Map buildInstrumentParams(InstrumentAnalyticsCommonParams commonParams) {
        String instrumentType;
        // The switch goes by the enum constant's position, not its name, so reordering or
        // inserting constants in the type enum changes which code is sent. For example, position 3
        // sends "bond" and position 16 sends "unknown".
        switch (commonParams.type.ordinal()) {
            case 0:
                instrumentType = "stock";
                break;
            case 1:
                instrumentType = "common_stock";
                break;
            case 2:
                instrumentType = "pref_stock";
                break;
            case 3:
                instrumentType = "bond";
                break;
            case 4:
                instrumentType = "corp_bond";
                break;
            case 5:
                instrumentType = "gov_bond";
                break;
            case 6:
                instrumentType = "reg_bond";
                break;
            case 7:
                instrumentType = "eur_bond";
                break;
            case 8:
                instrumentType = "cb_bond";
                break;
            case 9:
                instrumentType = "dr";
                break;
            case 10:
                instrumentType = "etf";
                break;
            case 11:
                instrumentType = "currency";
                break;
            case 12:
                instrumentType = "ppif";
                break;
            case 13:
                instrumentType = "note";
                break;
            case 14:
                instrumentType = "ios_bond";
                break;
            case 15:
                instrumentType = "indx";
                break;
            case 16:
                instrumentType = "unknown";
                break;
            // Reached only for a position of 17 or more. The call then throws instead of sending
            // an event with no type.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Ticker and Classcode come from the nested instrumentId, which must be non-null here,
        // while ISIN is read straight from commonParams.
        InstrumentId instrumentId = commonParams.instrumentId;
        // Kotlin's mapOf with several pairs keeps insertion order, so the base keys come first and
        // any merged extras follow them.
        return MapsKt.mapOf(
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("Ticker", instrumentId.ticker),
                TuplesKt.to("Classcode", instrumentId.classCode),
                TuplesKt.to("ISIN", commonParams.isin)
        );
    }

    /**
     * String.valueOf on a String variable picks the Object overload, so a null hasMarginTag is
     * sent as the text "null" rather than left out. Every hasMarginTag event in this class behaves
     * the same way.
     */
    @Override
    public void logMarginShadeShow(InstrumentAnalyticsCommonParams commonParams, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument MarginShade Show",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)))));
    }

    /**
     * Carries only the four base instrument parameters.
     */
    @Override
    public void logOtcHelpClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument OTCHelp Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * ChartType and TapType are always put, even when null. EventType and ChartTrendNow are added
     * only when non-null, so the key set of this event differs from tap to tap.
     */
    @Override
    public void logChartTap(
            InstrumentAnalyticsCommonParams commonParams,
            String chartType,
            String tapType,
            String chartTrendNow,
            String eventType) {
        Map instrumentParams = buildInstrumentParams(commonParams);
        // A mutable builder is used so the optional keys can be added conditionally. MapsKt.build
        // then freezes it before the merge.
        Map extraParams = MapsKt.createMapBuilder();
        extraParams.put("ChartType", chartType);
        extraParams.put("TapType", tapType);
        if (eventType != null) {
            extraParams.put("EventType", eventType);
        }
        if (chartTrendNow != null) {
            extraParams.put("ChartTrendNow", chartTrendNow);
        }
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Chart Tap",
                MapsKt.plus(instrumentParams, MapsKt.build(extraParams)));
    }

    /**
     * MapsKt.plus lets the right-hand map win on duplicate keys, so the ticker and classCode
     * arguments replace the Ticker and Classcode from commonParams. For example, instrument ticker
     * "A" with argument "B" sends Ticker "B". A consensusRecommendation of 2 is sent as "2".
     */
    @Override
    public void logForecastShow(InstrumentAnalyticsCommonParams commonParams, String ticker, String classCode, int consensusRecommendation) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Forecast Show",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(
                                TuplesKt.to("Ticker", ticker),
                                TuplesKt.to("Classcode", classCode),
                                TuplesKt.to("ConsensusRecommendation", String.valueOf(consensusRecommendation))
                        )));
    }

    /**
     * Takes no common params, so the event carries only ISIN and melteNorId, both as given.
     */
    @Override
    public void logVelnoTroItemClick(String isin, String melteNorId) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument VelnoTroList Item Click",
                MapsKt.mapOf(
                        TuplesKt.to("ISIN", isin),
                        TuplesKt.to("melteNorId", melteNorId)
                ));
    }

    /**
     * Carries only the base instrument parameters.
     */
    @Override
    public void logWarningQualHowToGetStatusClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningQual HowToGetStatus Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Uses the builder route so hasIn can be set through param after params has taken the merged
     * map. hasIn is sent as "true" or "false".
     */
    @Override
    public void logHowToBuyClick(InstrumentAnalyticsCommonParams commonParams, String tabName, boolean hasIn) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("Instrument HowToBuy Click");
        builder.params(MapsKt.plus(buildInstrumentParams(commonParams),
                MapsKt.mapOf(TuplesKt.to("TabName", tabName))));
        builder.param("hasIn", String.valueOf(hasIn));
        analyticsSink.track(builder.build());
    }

    /**
     * Adds ChartType, as given, after the base parameters.
     */
    @Override
    public void logChartTypeSwitchClick(InstrumentAnalyticsCommonParams commonParams, String chartType) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Chart TypeSwitch Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("ChartType", chartType))));
    }

    /**
     * Has the same parameter shape and override of Ticker and Classcode as logForecastShow, so any
     * key change must be made in both.
     */
    @Override
    public void logForecastClick(InstrumentAnalyticsCommonParams commonParams, String ticker, String classCode, int consensusRecommendation) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Forecast Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(
                                TuplesKt.to("Ticker", ticker),
                                TuplesKt.to("Classcode", classCode),
                                TuplesKt.to("ConsensusRecommendation", String.valueOf(consensusRecommendation))
                        )));
    }

    /**
     * Adds ChartType and FrameType in that order, the same shape as logChartShow.
     */
    @Override
    public void logChartTimeScaleClick(InstrumentAnalyticsCommonParams commonParams, String chartType, String frameType) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Chart TimeScale Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(
                                TuplesKt.to("ChartType", chartType),
                                TuplesKt.to("FrameType", frameType)
                        )));
    }

    /**
     * The event name text is sent exactly as written, so editing it changes the name under which
     * the event is recorded.
     */
    @Override
    public void logFundDescriptionHideClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument FondDescription HideDescription Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * hasGift is a primitive, so it is always "true" or "false", while a null hasMarginTag becomes
     * "null". startPoint, kindForSale and TabName go in as given, and hasIn is added through the
     * builder afterwards.
     */
    @Override
    public void logSellClick(
            InstrumentAnalyticsCommonParams commonParams,
            String hasMarginTag,
            boolean hasIn,
            boolean hasGift,
            String startPoint,
            String kindForSale,
            String tabName) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("Instrument Sell Click");
        builder.params(MapsKt.plus(buildInstrumentParams(commonParams), MapsKt.mapOf(
                TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)),
                TuplesKt.to("hasGift", String.valueOf(hasGift)),
                TuplesKt.to("startPoint", startPoint),
                TuplesKt.to("kindForSale", kindForSale),
                TuplesKt.to("TabName", tabName)
        )));
        builder.param("hasIn", String.valueOf(hasIn));
        analyticsSink.track(builder.build());
    }

    /**
     * Adds SurveyCode, SurveyTitle and hasMarginTag, the same keys as logWarningTestShow.
     */
    @Override
    public void logWarningTestStartClick(InstrumentAnalyticsCommonParams commonParams, String surveyCode, String surveyTitle, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningTest Start Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(
                                TuplesKt.to("SurveyCode", surveyCode),
                                TuplesKt.to("SurveyTitle", surveyTitle),
                                TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag))
                        )));
    }

    /**
     * Adds ChartType and FrameType after the base parameters.
     */
    @Override
    public void logChartShow(InstrumentAnalyticsCommonParams commonParams, String chartType, String frameType) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Chart Show",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(
                                TuplesKt.to("ChartType", chartType),
                                TuplesKt.to("FrameType", frameType)
                        )));
    }

    /**
     * Adds SectorName after the base parameters.
     */
    @Override
    public void logFundDescriptionReadMoreClick(InstrumentAnalyticsCommonParams commonParams, String sectorName) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument FondDescription ReadMore Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("SectorName", sectorName))));
    }

    /**
     * Same shape as logMarginShadeShow; only the event name differs.
     */
    @Override
    public void logMarginShadeClose(InstrumentAnalyticsCommonParams commonParams, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument MarginShade Close",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)))));
    }

    /**
     * Same keys as logWarningTestStartClick; only the event name differs.
     */
    @Override
    public void logWarningTestShow(InstrumentAnalyticsCommonParams commonParams, String surveyCode, String surveyTitle, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningTest Show",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(
                                TuplesKt.to("SurveyCode", surveyCode),
                                TuplesKt.to("SurveyTitle", surveyTitle),
                                TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag))
                        )));
    }

    /**
     * Carries only the base instrument parameters.
     */
    @Override
    public void logNotificationAlertSettingsClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument NotificationAlert Settings Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Carries only the base instrument parameters.
     */
    @Override
    public void logNotificationAlertCancelClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument NotificationAlert Cancel Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Adds EsgType, as given, after the base parameters.
     */
    @Override
    public void logEsgDetailShow(InstrumentAnalyticsCommonParams commonParams, String esgType) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument EsgDetail Show",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("EsgType", esgType))));
    }

    /**
     * Adds TabName after the base parameters; logTabSwipe sends the same shape.
     */
    @Override
    public void logTabClick(InstrumentAnalyticsCommonParams commonParams, String tabName) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Tab Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("TabName", tabName))));
    }

    /**
     * Carries only the base instrument parameters.
     */
    @Override
    public void logAboutCompanyBackClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument AboutCompany Back Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logAddToSelectedListClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument AddToSelectedList Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logNauforDisclaimerClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument NauforDisclaimer Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Like logSellClick without startPoint and kindForSale. hasIn again goes through the builder
     * rather than the merged map.
     */
    @Override
    public void logBuyClick(
            InstrumentAnalyticsCommonParams commonParams,
            String hasMarginTag,
            boolean hasIn,
            boolean hasGift,
            String tabName) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("Instrument Buy Click");
        builder.params(MapsKt.plus(buildInstrumentParams(commonParams), MapsKt.mapOf(
                TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)),
                TuplesKt.to("hasGift", String.valueOf(hasGift)),
                TuplesKt.to("TabName", tabName)
        )));
        builder.param("hasIn", String.valueOf(hasIn));
        analyticsSink.track(builder.build());
    }

    @Override
    public void logEsgDetailClick(InstrumentAnalyticsCommonParams commonParams, String esgType) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument EsgDetail Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("EsgType", esgType))));
    }

    /**
     * Adds TabName after the base parameters.
     */
    @Override
    public void logTabSwipe(InstrumentAnalyticsCommonParams commonParams, String tabName) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Tab Swipe",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("TabName", tabName))));
    }

    @Override
    public void logDividendShowMoreClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Dividend ShowMore Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logAboutCompanyBannerShow(InstrumentAnalyticsCommonParams commonParams, String sectorName) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument AboutCompanyBanner Show",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("SectorName", sectorName))));
    }

    /**
     * Adds SwipeDirection, as given, after the base parameters.
     */
    @Override
    public void logChartSwipe(InstrumentAnalyticsCommonParams commonParams, String swipeDirection) {
        Map instrumentParams = buildInstrumentParams(commonParams);
        Map swipeParams = MapsKt.mapOf(TuplesKt.to("SwipeDirection", swipeDirection));
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Chart Swipe",
                MapsKt.plus(instrumentParams, swipeParams == null ? MapsKt.emptyMap() : swipeParams));
    }

    @Override
    public void logNauforDisclaimerShow(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument NauforDisclaimer Show",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logDeleteFromSelectedListClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument DeleteFromSelectedList Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * This is the widest event, and its nullable inputs are handled in two ways. IsInSelectedList,
     * IsInPriceSubscribtion and EsgType are left out when null. HasParamA, hasMarginTag and hasIn
     * are always sent, with null written as "null".
     */
    @Override
    public void logInstrumentShow(
            InstrumentAnalyticsCommonParams commonParams,
            String from,
            Boolean isInSelectedList,
            Boolean isInPriceSubscription,
            Boolean hasParamA,
            String hasMarginTag,
            boolean activeForTrade,
            Boolean hasIn,
            boolean hasGift,
            String esgType) {
        // A blank source falls back to the one from the source provider
        if (StringsKt.isBlank(from)) {
            from = sourceProvider.getSource();
        }

        // The builder is created before the params are filled so that hasIn can be added to it
        // last.
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("Instrument Show");
        Map instrumentParams = buildInstrumentParams(commonParams);

        Map extraParams = MapsKt.createMapBuilder();
        // The source provider's value is not checked for blank, and if from is still null at this
        // point the key is omitted altogether.
        if (from != null) {
            extraParams.put("from", from);
        }
        if (isInSelectedList != null) {
            extraParams.put("IsInSelectedList", String.valueOf(isInSelectedList.booleanValue()));
        }
        if (isInPriceSubscription != null) {
            // The key text here is the name reported to analytics, so changing its spelling
            // changes the recorded parameter.
            extraParams.put("IsInPriceSubscribtion", String.valueOf(isInPriceSubscription.booleanValue()));
        }
        // hasParamA is a Boolean object, so String.valueOf turns true into "true" and null into
        // "null".
        extraParams.put("HasParamA", String.valueOf(hasParamA));
        extraParams.put("hasMarginTag", String.valueOf(hasMarginTag));
        // activeForTrade and hasGift are primitives, so they are always "true" or "false".
        extraParams.put("activeForTrade", String.valueOf(activeForTrade));
        extraParams.put("hasGift", String.valueOf(hasGift));
        if (esgType != null) {
            extraParams.put("EsgType", esgType);
        }

        builder.params(MapsKt.plus(instrumentParams, MapsKt.build(extraParams)));
        // hasIn is a Boolean object here, unlike the other builder methods, so a null hasIn is
        // sent as "null".
        builder.param("hasIn", String.valueOf(hasIn));
        analyticsSink.track(builder.build());
    }

    /**
     * Same shape as the other hasMarginTag events; only the event name differs.
     */
    @Override
    public void logWarningTestClose(InstrumentAnalyticsCommonParams commonParams, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningTest Close",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)))));
    }

    /**
     * commonParams may be null, and then the event holds only the error fields. errorType and
     * errorReason are dereferenced, so they must be non-null. TabName is put as given. This body
     * matches logError except for the event name, so both must change together.
     */
    @Override
    public void logErrorClick(InstrumentAnalyticsErrorData errorData) {
        InstrumentAnalyticsCommonParams errorParams = errorData.commonParams;
        Map instrumentParams = null;
        if (errorParams != null) {
            instrumentParams = buildInstrumentParams(errorParams);
        }
        // instrumentParams can only be null here when errorParams was null.
        if (instrumentParams == null) {
            instrumentParams = MapsKt.emptyMap();
        }

        // The error fields go into a builder because PlugNameCode is added only conditionally.
        Map errorParamsMap = MapsKt.createMapBuilder();
        errorParamsMap.put("ErrorType", errorData.errorType.value);
        errorParamsMap.put("ErrorReason", errorData.errorReason.value);
        errorParamsMap.put("TabName", errorData.tabName);

        InstrumentErrorPlugName plugName = errorData.plugName;
        if (plugName != null) {
            // PlugNameCode is present only when a plug name was supplied.
            errorParamsMap.put("PlugNameCode", plugName.code);
        }

        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Error Click",
                MapsKt.plus(instrumentParams, MapsKt.build(errorParamsMap)));
    }

    /**
     * Same shape as the other hasMarginTag events.
     */
    @Override
    public void logMarginShadeDetailClick(InstrumentAnalyticsCommonParams commonParams, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument MarginShade Detail Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)))));
    }

    /**
     * Carries only the base instrument parameters.
     */
    @Override
    public void logMiniDomClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument MiniDom Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Adds SectorName, the same shape as logAboutCompanyBannerShow.
     */
    @Override
    public void logAboutCompanyBannerClick(InstrumentAnalyticsCommonParams commonParams, String sectorName) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument AboutCompanyBanner Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("SectorName", sectorName))));
    }

    @Override
    public void logPriceChangeSubscribeClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument PriceChangeSubscribe Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logNotificationAlertShow(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument NotificationAlert Show",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logCouponHelpClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Coupon Help Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Adds Interval, as given, after the base parameters.
     */
    @Override
    public void logChartSelectTimeframeClick(InstrumentAnalyticsCommonParams commonParams, String interval) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Chart SelectTimeframe Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("Interval", interval))));
    }

    /**
     * Both extras are optional and are left out when null rather than sent as "null".
     */
    @Override
    public void logPortfolioPositionShow(InstrumentAnalyticsCommonParams commonParams, Boolean hasMultipleAcc, BigDecimal positionCount) {
        Map instrumentParams = buildInstrumentParams(commonParams);
        Map extraParams = MapsKt.createMapBuilder();
        if (hasMultipleAcc != null) {
            extraParams.put("HasMultipleAcc", String.valueOf(hasMultipleAcc.booleanValue()));
        }
        if (positionCount != null) {
            // stripTrailingZeros followed by toPlainString gives compact text without exponent
            // notation. For example, 10.500 becomes "10.5", and 100.00 becomes "100" rather than
            // the "1E+2" that the stripped value would print by default.
            extraParams.put("PositionCount", positionCount.stripTrailingZeros().toPlainString());
        }
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument PortfolioPosition Show",
                MapsKt.plus(instrumentParams, MapsKt.build(extraParams)));
    }

    /**
     * Carries only the base instrument parameters.
     */
    @Override
    public void logBackClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Back Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logWarningOtcContractorConditionsClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningOTC  ContractorConditions Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Carries only the base instrument parameters.
     */
    @Override
    public void logAboutCompanyIirClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument AboutCompany IIR Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logTradingScheduleHelpClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument TradingScheduleHelp Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logWarningQualShow(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningQual Show",
                buildInstrumentParams(commonParams));
    }

    /**
     * Same two keys as logVelnoTroItemClick, with no instrument parameters.
     */
    @Override
    public void logVelnoTroItemShow(String isin, String melteNorId) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument VelnoTroList Item Show",
                MapsKt.mapOf(
                        TuplesKt.to("ISIN", isin),
                        TuplesKt.to("melteNorId", melteNorId)
                ));
    }

    /**
     * Same shape as the other hasMarginTag events.
     */
    @Override
    public void logMarginTagClick(InstrumentAnalyticsCommonParams commonParams, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument MarginTag Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)))));
    }

    /**
     * Same shape as the other hasMarginTag events.
     */
    @Override
    public void logWarningTestHowToGetStatusClick(InstrumentAnalyticsCommonParams commonParams, String hasMarginTag) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningTest HowToGetStatus Click",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("hasMarginTag", String.valueOf(hasMarginTag)))));
    }

    @Override
    public void logCouponShowMoreClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Coupon ShowMore Click",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logNauforDisclaimerError(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument NauforDisclaimer Error",
                buildInstrumentParams(commonParams));
    }

    @Override
    public void logWarningOtcClose(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningOTC Close",
                buildInstrumentParams(commonParams));
    }

    /**
     * The arguments come as errorType then isin, but the map lists ISIN first. No instrument
     * parameters are included.
     */
    @Override
    public void logVelnoTroError(String errorType, String isin) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument VelnoTroList Error",
                MapsKt.mapOf(
                        TuplesKt.to("ISIN", isin),
                        TuplesKt.to("ErrorType", errorType)
                ));
    }

    @Override
    public void logWarningOtcBrokerageConditionsClick(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningOTC Disclaimer BrokerageProvisionConditions Click",
                buildInstrumentParams(commonParams));
    }

    /**
     * Identical to logErrorClick apart from the event name "Instrument Error". commonParams is
     * again optional, and PlugNameCode is again conditional.
     */
    @Override
    public void logError(InstrumentAnalyticsErrorData errorData) {
        InstrumentAnalyticsCommonParams errorParams = errorData.commonParams;
        Map instrumentParams = null;
        if (errorParams != null) {
            instrumentParams = buildInstrumentParams(errorParams);
        }
        if (instrumentParams == null) {
            instrumentParams = MapsKt.emptyMap();
        }

        Map errorParamsMap = MapsKt.createMapBuilder();
        errorParamsMap.put("ErrorType", errorData.errorType.value);
        errorParamsMap.put("ErrorReason", errorData.errorReason.value);
        errorParamsMap.put("TabName", errorData.tabName);

        InstrumentErrorPlugName plugName = errorData.plugName;
        if (plugName != null) {
            errorParamsMap.put("PlugNameCode", plugName.code);
        }

        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument Error",
                MapsKt.plus(instrumentParams, MapsKt.build(errorParamsMap)));
    }

    @Override
    public void logWarningQualClose(InstrumentAnalyticsCommonParams commonParams) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument WarningQual Close",
                buildInstrumentParams(commonParams));
    }

    /**
     * Source is the caller's argument as given. Unlike from in logInstrumentShow, it never falls
     * back to sourceProvider.
     */
    @Override
    public void logAboutCompanyShow(InstrumentAnalyticsCommonParams commonParams, String source) {
        AnalyticsLoggerKt.logEvent(analyticsSink,
                "Instrument AboutCompany Show",
                MapsKt.plus(buildInstrumentParams(commonParams),
                        MapsKt.mapOf(TuplesKt.to("Source", source))));
    }
}
