/*
 * Sends an AnalyticsEvent to the tracker, built from a name and text labels, with no flags and no
 * extras. Labels whose value is null are left out, so only non-null values become params.
 */
package inv.library.analytics.api.domain

import java.util.EnumSet
import tracking.AnalyticsTracker


fun AnalyticsTracker.logEventPairs(name: String, vararg namePairs: Pair<String, String?>) {
    val flags = EnumSet.noneOf(AnalyticsEvent.Flag::class.java)
    val params = LinkedHashMap<String, String>()
    val extras = LinkedHashMap<String, Any>()

    // toMap keeps the last value for a repeated key. So ("a", "1") followed by ("a", null) maps a
    // to null, and the event carries no a. The remove is a no-op on the empty params and only
    // skips the null.
    for ((key, value) in namePairs.toMap()) {
        if (value != null) {
            params[key] = value
        } else {
            params.remove(key)
        }
    }

    track(AnalyticsEvent(name, flags, params, extras))
}

/**
 * A null map sends the event with no params at all.
 */
fun AnalyticsTracker.logEvent(name: String, namePairs: Map<String, String?>?) {
    val flags = EnumSet.noneOf(AnalyticsEvent.Flag::class.java)
    val params = LinkedHashMap<String, String>()
    val extras = LinkedHashMap<String, Any>()

    if (namePairs != null) {
        for ((key, value) in namePairs) {
            if (value != null) {
                params[key] = value
            } else {
                params.remove(key)
            }
        }
    }

    track(AnalyticsEvent(name, flags, params, extras))
}
