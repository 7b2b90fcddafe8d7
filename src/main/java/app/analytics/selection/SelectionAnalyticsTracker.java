/*
 * Turns each AnalyticsLogger call into one AnalyticsEvent and passes it straight to the injected
 * AnalyticsTracker. Every method builds a fresh LinkedHashMap, so parameters keep the order in
 * which they were put. Each non-null string argument goes under a fixed key, and each null one is
 * simply left out. The event is then created with an empty flag set and an empty second map. The
 * event name is fixed per method and often differs from the method's name, so the method a caller
 * picks decides the event string. Beyond the tracker reference, nothing is kept between calls.
 */
package app.analytics.selection;

import inv.library.analytics.api.domain.AnalyticsEvent;

import java.util.EnumSet;
import java.util.LinkedHashMap;

import app.analytics9.AnalyticsLogger;
import tracking.AnalyticsTracker;
import kotlin.text.StringsKt;

public final class SelectionAnalyticsTracker implements AnalyticsLogger {
    /**
     * Set once by the constructor; every method calls track on it exactly once per call.
     */
    public final AnalyticsTracker tracker;

    public SelectionAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    /**
     * Sends "SolleVel Show". The second argument is stored as InstrumentMainType, not as
     * an ISIN.
     */
    @Override
    public void logBanner(String str, String str2, String str3, String str4) {
        // A null third argument becomes the four-character string "null", because String.valueOf
        // of a null Object gives that. So "from" is always present in this event, while the other
        // keys are omitted when null.
        if (str3 == null) {
            str3 = String.valueOf((Object) null);
        }
        // LinkedHashMap keeps insertion order, so a fully filled event lists SelectionId,
        // InstrumentMainType, from and GroupByMaturity in that order.
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            // The map is still empty here, so remove changes nothing, and a null argument just
            // leaves the key absent. Every put/remove pair in this class works the same way.
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("InstrumentMainType", str2);
        } else {
            params.remove("InstrumentMainType");
        }
        params.put("from", str3);
        if (str4 != null) {
            params.put("GroupByMaturity", str4);
        } else {
            params.remove("GroupByMaturity");
        }
        // Only the event name and params vary between methods; the flags are always empty and the
        // second map is always new and empty.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel Show", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        // track runs on the caller's thread, so anything it throws propagates out of this method.
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "ThematicSelection Read" with SelectionId only; a null id gives an event with empty
     * params.
     */
    @Override
    public void logDebug(String str) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("ThematicSelection Read", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel Disclaimer Click", not an error event.
     */
    @Override
    public void logError(String str) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel Disclaimer Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel Error".
     */
    @Override
    public void logInfo(String str) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel Error", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "ThematicSelection Show" with an optional origin under "from" followed by SelectionId.
     */
    @Override
    public void logMetric(String str, String str2) {
        LinkedHashMap params = new LinkedHashMap();
        // Kotlin's isBlank is true for empty or all-whitespace text, so "from" is added only for a
        // real value. For example, "  " is dropped while "home" is kept. Because it is put first,
        // params list from before SelectionId.
        if (!(str2 == null || StringsKt.isBlank(str2))) {
            if (str2 != null) {
                params.put("from", str2);
            } else {
                params.remove("from");
            }
        }
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("ThematicSelection Show", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel SelectionInstrument InstrumentWidget Click" with SelectionId, ISIN
     * and Ticker. logAction, logEventWithParams, logSession, trackPurchase and trackShare have the
     * same shape and differ only in event name.
     */
    @Override
    public void logNavigation(String str, String str2, String str3) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel SelectionInstrument InstrumentWidget Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "ThematicSelection Back Click" with SelectionId only.
     */
    @Override
    public void logWarning(String str) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("ThematicSelection Back Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "ThematicSelection Error" with SelectionId only.
     */
    @Override
    public void logToggle(String str) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("ThematicSelection Error", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel SelectionInstrument Disclaimer Click"; keys, order and null handling match
     * logNavigation.
     */
    @Override
    public void logAction(String str, String str2, String str3) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel SelectionInstrument Disclaimer Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel Back Click" with SelectionId and GroupByMaturity.
     */
    @Override
    public void logEvent(String str, String str2) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("GroupByMaturity", str2);
        } else {
            params.remove("GroupByMaturity");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel Back Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel SelectionInstrument ToAsset Click" with SelectionId, ISIN and Ticker in that
     * order.
     */
    @Override
    public void logEventWithParams(String str, String str2, String str3) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel SelectionInstrument ToAsset Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel ReadMore Click" with SelectionId only.
     */
    @Override
    public void logScreen(String str) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel ReadMore Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel SelectionInstrument Error" with SelectionId, ISIN and Ticker.
     */
    @Override
    public void logSession(String str, String str2, String str3) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel SelectionInstrument Error", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Argument order is reversed compared with the other methods: the first argument is stored as
     * ISIN and the second as SelectionId. The event is "ThematicSelection Instrument Click", with
     * params in the order ISIN, SelectionId.
     */
    @Override
    public void setUserProperty(String str, String str2) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("ISIN", str);
        } else {
            params.remove("ISIN");
        }
        if (str2 != null) {
            params.put("SelectionId", str2);
        } else {
            params.remove("SelectionId");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("ThematicSelection Instrument Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    @Override
    public void trackConversion(String str, String str2, String str3, String str4) {
        // As in logBanner, a null fourth argument becomes the string "null", so "from" is always
        // sent. It is put last, after SelectionId, ISIN and Ticker.
        if (str4 == null) {
            str4 = String.valueOf((Object) null);
        }
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        params.put("from", str4);
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel SelectionInstrument Show", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends the instrument keys plus GroupByMaturity, under "SolleVel Instrument Click".
     */
    @Override
    public void trackFunnelStep(String str, String str2, String str3, String str4) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        // GroupByMaturity goes last, so a full event carries four keys in the order SelectionId,
        // ISIN, Ticker, GroupByMaturity.
        if (str4 != null) {
            params.put("GroupByMaturity", str4);
        } else {
            params.remove("GroupByMaturity");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel Instrument Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel SelectionInstrument Back Click" with SelectionId, ISIN and Ticker.
     */
    @Override
    public void trackPurchase(String str, String str2, String str3) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel SelectionInstrument Back Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * The third argument is stored under "eventType". It does not name the event, which is always
     * "SolleVel Selection Click".
     */
    @Override
    public void trackRetention(String str, String str2, String str3, String str4) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        // As in logBanner, the second argument is stored as InstrumentMainType.
        if (str2 != null) {
            params.put("InstrumentMainType", str2);
        } else {
            params.remove("InstrumentMainType");
        }
        if (str3 != null) {
            params.put("eventType", str3);
        } else {
            params.remove("eventType");
        }
        if (str4 != null) {
            params.put("GroupByMaturity", str4);
        } else {
            params.remove("GroupByMaturity");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel Selection Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }

    /**
     * Sends "SolleVel SelectionInstrument Buy Click", although the method is named for
     * sharing.
     */
    @Override
    public void trackShare(String str, String str2, String str3) {
        LinkedHashMap params = new LinkedHashMap();
        if (str != null) {
            params.put("SelectionId", str);
        } else {
            params.remove("SelectionId");
        }
        if (str2 != null) {
            params.put("ISIN", str2);
        } else {
            params.remove("ISIN");
        }
        if (str3 != null) {
            params.put("Ticker", str3);
        } else {
            params.remove("Ticker");
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("SolleVel SelectionInstrument Buy Click", EnumSet.noneOf(AnalyticsEvent.Flag.class), params, new LinkedHashMap());
        this.tracker.track(analyticsEvent);
    }
}
