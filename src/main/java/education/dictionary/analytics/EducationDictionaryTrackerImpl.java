/*
 * Sends education-dictionary events to an AnalyticsTracker, each under a fixed event name with
 * string parameters built from the arguments. Most methods go through AnalyticsLoggerKt helpers
 * with a map or a single pair. trackProgressExitClick instead calls trackEvent on the tracker
 * directly.
 */
package education.dictionary.analytics;

import java.util.Map;

import tracking.AnalyticsTracker;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class EducationDictionaryTrackerImpl implements EducationDictionaryTracker {
    public final AnalyticsTracker analytics;

    public EducationDictionaryTrackerImpl(AnalyticsTracker analyticsTracker) {
        this.analytics = analyticsTracker;
    }

    @Override
    public void trackErrorShow(String source) {
        AnalyticsLoggerKt.logEventPairs(analytics, "Education Dictionary Error Show", kotlin.TuplesKt.to("from", source));
    }

    @Override
    public void trackLetterClick(char letter, boolean enabled) {
        // Both values are turned into strings: letter 'A' with enabled true logs Letter=A and
        // Letter Enabled=true.
        AnalyticsLoggerKt.logEvent(
                analytics,
                "Education Dictionary Letter Click",
                MapsKt.mapOf(
                        kotlin.TuplesKt.to("Letter", String.valueOf(letter)),
                        kotlin.TuplesKt.to("Letter Enabled", String.valueOf(enabled))
                )
        );
    }

    @Override
    public void trackProgressExitClick() {
        analytics.trackEvent("Education DictionaryProgress Exit Click");
    }

    @Override
    public void trackProgressExitWithoutParams() {
        // Logs the same event name as trackProgressExitClick, but through logEvent with no
        // parameter map.
        AnalyticsLoggerKt.logEvent(analytics, "Education DictionaryProgress Exit Click", null);
    }

    @Override
    public void trackRecommendedContentClick(String contentName, String termName) {
        Map<String, String> paramMap = MapsKt.createMapBuilder();
        paramMap.put("Content Name", contentName);
        // A null term is left out, so the event then carries only Content Name.
        if (termName != null) {
            paramMap.put("Term Name", termName);
        }

        Unit unit = kotlin.Unit.INSTANCE;
        // Finishes the builder into the map that is logged.
        Map result = kotlin.collections.MapsKt.build(paramMap);
        AnalyticsLoggerKt.logEvent(analytics, "Education Dictionary Recommended Content Click", result);
    }

    @Override
    public void trackShow(String source) {
        AnalyticsLoggerKt.logEventPairs(analytics, "Education Dictionary Show", kotlin.TuplesKt.to("from", source));
    }

    @Override
    public void trackTermShow(String termName) {
        AnalyticsLoggerKt.logEvent(analytics, "Education Dictionary Term Show", MapsKt.mapOf(kotlin.TuplesKt.to("Term Name", termName)));
    }
}
