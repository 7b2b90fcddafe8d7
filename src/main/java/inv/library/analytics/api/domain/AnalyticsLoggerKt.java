package inv.library.analytics.api.domain;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import tracking.AnalyticsTracker;

/**
 * Builds an AnalyticsEvent with an empty flag set and empty extras, so only params vary.
 */
public final class AnalyticsLoggerKt {

    public static final void logEvent(AnalyticsTracker tracker, String eventName, Pair<String, String>... namePairs) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();

        // When a name repeats, toMap keeps the last pair. If that pair's value is null, the name
        // is left out of params.
        for (Map.Entry entry : MapsKt.toMap(namePairs).entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (value != null) {
                params.put(key, value);
            } else {
                params.remove(key);
            }
        }

        tracker.track(new AnalyticsEvent(eventName, flags, params, extras));
    }

    public static final void logEvent(AnalyticsTracker tracker, String eventName, Map<String, String> namePairs) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap<>();
        LinkedHashMap extras = new LinkedHashMap<>();

        // A null map logs the event with empty params. Entries with null values are dropped.
        if (namePairs != null) {
            for (Map.Entry<String, String> entry : namePairs.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value != null) {
                    params.put(key, value);
                } else {
                    params.remove(key);
                }
            }
        }

        tracker.track(new AnalyticsEvent(eventName, flags, params, extras));
    }
}
