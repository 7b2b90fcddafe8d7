/*
 * Reports forecast-screen user actions to an AnalyticsTracker. Each track method builds an
 * AnalyticsEvent from a fixed event name, an empty flag set, an insertion-ordered map of string
 * attributes and a second map that stays empty, then hands it to the tracker in one call. The
 * disclaimer method instead goes through the AnalyticsLoggerKt.logEvent helper. A null argument
 * leaves its key out of the attribute map rather than storing null. The tracker, set once in the
 * constructor, is the only state.
 */
package app.analytics.forecast;

import tracking.AnalyticsTracker;
import app.forecast.AnalystsAnalytics;
import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ForecastAnalyticsImpl implements AnalystsAnalytics {
    public final AnalyticsTracker analytics;

    public ForecastAnalyticsImpl(final AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackForecastShow(final String isin, final String ticker, final Integer consensusRecommendation, final Integer recBuyQuantity, final Integer recHoldQuantity, final Integer recSellQuantity) {
        // No flags are set on any event built here, and attributes go into a LinkedHashMap, so
        // keys reach the tracker in the order they are added below.
        EnumSet noneOf = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Passed as the event's fourth argument; nothing is ever put into it.
        Object obj = new LinkedHashMap();
        if (isin != null) {
            linkedHashMap.put("ISIN", isin);
        } else {
            // The map is new and empty, so this remove changes nothing; the net effect is that a
            // null ISIN just leaves the key out.
            linkedHashMap.remove("ISIN");
        }
        if (ticker != null) {
            linkedHashMap.put("Ticker", ticker);
        } else {
            linkedHashMap.remove("Ticker");
        }
        // Integer values are sent as decimal strings, so a recBuyQuantity of 5 becomes "5". A null
        // value leaves its key out, which keeps a zero count (sent as "0") apart from a missing
        // one.
        String string = consensusRecommendation != null ? consensusRecommendation.toString() : null;
        if (string != null) {
            linkedHashMap.put("ConsensusRecommendation", string);
        } else {
            linkedHashMap.remove("ConsensusRecommendation");
        }
        string = recBuyQuantity != null ? recBuyQuantity.toString() : null;
        if (string != null) {
            linkedHashMap.put("recBuyQuantity", string);
        } else {
            linkedHashMap.remove("recBuyQuantity");
        }
        string = recHoldQuantity != null ? recHoldQuantity.toString() : null;
        if (string != null) {
            linkedHashMap.put("recHoldQuantity", string);
        } else {
            linkedHashMap.remove("recHoldQuantity");
        }
        string = recSellQuantity != null ? recSellQuantity.toString() : null;
        if (string != null) {
            linkedHashMap.put("recSellQuantity", string);
        } else {
            linkedHashMap.remove("recSellQuantity");
        }
        // With all six arguments non-null, the map holds ISIN, Ticker, ConsensusRecommendation,
        // recBuyQuantity, recHoldQuantity and recSellQuantity in that order.
        final AnalyticsEvent event = new AnalyticsEvent("Forecast Show", noneOf, linkedHashMap, (Map) obj);
        this.analytics.track(event);
    }

    @Override
    public void trackAboutClick(final String isin, final String ticker) {
        final EnumSet noneOf = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        final Map emptyMap = new LinkedHashMap();
        if (isin != null) {
            linkedHashMap.put("ISIN", isin);
        } else {
            linkedHashMap.remove("ISIN");
        }
        if (ticker != null) {
            linkedHashMap.put("Ticker", ticker);
        } else {
            linkedHashMap.remove("Ticker");
        }
        final AnalyticsEvent event = new AnalyticsEvent("Forecast About Click", noneOf, linkedHashMap, emptyMap);
        this.analytics.track(event);
    }

    @Override
    public void trackError(final int errorType, final String isin) {
        final EnumSet noneOf = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        final Map emptyMap = new LinkedHashMap();
        if (isin != null) {
            linkedHashMap.put("ISIN", isin);
        } else {
            linkedHashMap.remove("ISIN");
        }
        // String.valueOf on an int never returns null, so ErrorType is always present; an
        // errorType of 3 is sent as "3". Only the ISIN key can be missing.
        final String string = String.valueOf(errorType);
        if (string != null) {
            linkedHashMap.put("ErrorType", string);
        } else {
            linkedHashMap.remove("ErrorType");
        }
        final AnalyticsEvent event = new AnalyticsEvent("Forecast Error", noneOf, linkedHashMap, emptyMap);
        this.analytics.track(event);
    }

    @Override
    public void trackDisclaimerClick() {
        // Sends no attribute map of its own: the helper gets the tracker, the event name and null.
        AnalyticsLoggerKt.logEvent(this.analytics, "Forecast Disclaimer Click", null);
    }

    @Override
    public void trackBackClick(final String isin, final String ticker) {
        final EnumSet noneOf = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        final Map emptyMap = new LinkedHashMap();
        if (isin != null) {
            linkedHashMap.put("ISIN", isin);
        } else {
            linkedHashMap.remove("ISIN");
        }
        if (ticker != null) {
            linkedHashMap.put("Ticker", ticker);
        } else {
            linkedHashMap.remove("Ticker");
        }
        final AnalyticsEvent event = new AnalyticsEvent("Forecast Back Click", noneOf, linkedHashMap, emptyMap);
        this.analytics.track(event);
    }
}
