/*
 * Turns VelnoTro screen and order callbacks from AnalyticsListener into tracker events. Most
 * methods pass melteNorId and a second string through buildParams, which drops blank values, and
 * then log a fixed event name with that map. Three methods instead build an AnalyticsEvent
 * themselves so they can add ErrorType only when it is non-blank, and setUserId also flags that
 * case SENSITIVE_PARAMS. Each method's event name is a fixed literal, so find events by that
 * string rather than by the method name.
 */
package app.velnotro.analytics;

import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import tracking.AnalyticsTracker;
import ui.logging.AnalyticsListener;

public final class VelnoTroAnalytics implements AnalyticsListener {
    public final AnalyticsTracker tracker;

    public VelnoTroAnalytics(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    @Override
    public final void clearLog() {
        // Takes no ids and sends no parameter map. The event is logged under the list-show name.
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro List Show", null);
    }

    @Override
    public final void logAction(String melteNorId, String melteNorType) {
        // melteNorType fills the ISIN slot of buildParams, so a non-blank type is sent under the
        // ISIN key.
        Map buildParams = buildParams(melteNorId, melteNorType);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro NewOrder Create Click", buildParams);
    }

    @Override
    public final void logCancel(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Action Error", buildParams);
    }

    @Override
    public final void logChange(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro NewOrder Show", buildParams);
    }

    @Override
    public final void logClick(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Order Cancel Status Created", buildParams);
    }

    @Override
    public final void logDismiss(String melteNorId, String accountId) {
        // Passing "" as the ISIN keeps only melteNorId. The "history" entry is then added with
        // accountId as given, even when it is blank.
        Map plus = MapsKt.plus(buildParams(melteNorId, ""), MapsKt.mapOf(TuplesKt.to("history", accountId)));
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Action Show", plus);
    }

    @Override
    public final void logError(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro NewOrder Nalog Click", buildParams);
    }

    @Override
    public final void logEvent(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro NewOrder Status Created", buildParams);
    }

    @Override
    public final void logEventWithParams(String melteNorId, String type, String errorType) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("VelnoTro NewOrder Status Error");
        // type lands under the ISIN key through buildParams, the same way as in logAction.
        builder.addParams(buildParams(melteNorId, type));
        // A blank errorType leaves ErrorType out, and the event then carries only whichever of the
        // melteNorId and ISIN keys were non-blank.
        if (!StringsKt.isBlank(errorType)) {
            builder.put("ErrorType", errorType);
        }
        AnalyticsEvent build = builder.build();
        // Sent with track directly rather than through logEvent, because the event was assembled
        // with the builder.
        this.tracker.track(build);
    }

    @Override
    public final void logResult(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Action Participate Click", buildParams);
    }

    @Override
    public final void logScreen(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Action Description Show", buildParams);
    }

    @Override
    public final void logSelect(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Order Dialog Cancel Click", buildParams);
    }

    @Override
    public final void logSubmit(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Order Cancel Click", buildParams);
    }

    @Override
    public final void logTriple(String melteNorId, String isin, String errorType) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("VelnoTro Order Cancel Status Error");
        builder.addParams(buildParams(melteNorId, isin));
        // Same rule as logEventWithParams: ErrorType is added only when it has non-whitespace
        // text.
        if (!StringsKt.isBlank(errorType)) {
            builder.put("ErrorType", errorType);
        }
        AnalyticsEvent build = builder.build();
        this.tracker.track(build);
    }

    @Override
    public final void logView(String melteNorId, String isin) {
        Map buildParams = buildParams(melteNorId, isin);
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro Order Show", buildParams);
    }

    @Override
    public final void setScreenName(String melteNorId) {
        // The empty second argument keeps ISIN out, so the event carries at most melteNorId.
        Map buildParams = buildParams(melteNorId, "");
        AnalyticsLoggerKt.logEvent(this.tracker, "VelnoTro List Item Click", buildParams);
    }

    @Override
    public final void setUserId(String errorType) {
        // Starts with no flags and two empty maps. Only the second map can get an entry here, and
        // the first is always passed empty.
        EnumSet noneOf = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap mutableMap = new LinkedHashMap<>();
        LinkedHashMap mutableMap2 = new LinkedHashMap<>();
        // A non-blank errorType marks the event SENSITIVE_PARAMS and stores ErrorType in the
        // second map. A blank one leaves the event with no flags and no params.
        if (!StringsKt.isBlank(errorType)) {
            noneOf.add(AnalyticsEvent.Flag.SENSITIVE_PARAMS);
            if (errorType != null) {
                mutableMap2.put("ErrorType", errorType);
            } else {
                mutableMap2.remove("ErrorType");
            }
        }
        // No melteNorId or ISIN is attached here, so the event carries at most ErrorType.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("VelnoTro List Error", noneOf, mutableMap, mutableMap2);
        this.tracker.track(analyticsEvent);
    }

    /**
     * Returns a new insertion-ordered map on every call, so callers may add entries to it. Blank
     * values are skipped, and if both are blank the map is empty. Example: ("42", " ") gives
     * {melteNorId=42}.
     */
    public static LinkedHashMap buildParams(String melteNorId, String isin) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        if (!StringsKt.isBlank(melteNorId)) {
            linkedHashMap.put("melteNorId", melteNorId);
        }
        if (!StringsKt.isBlank(isin)) {
            linkedHashMap.put("ISIN", isin);
        }
        return linkedHashMap;
    }
}
