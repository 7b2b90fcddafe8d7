package tracking

import inv.library.analytics.api.domain.AnalyticsEvent
import java.util.EnumSet

/**
 * The analytics library's entry point: features hand it their events, and the library's
 * implementation passes each one on to its analytics components.
 */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)

    /**
     * Marks the start of the named event, so that its next [track] carries the time since then.
     */
    fun recordStart(name: String)

    /**
     * Tracks an event that has only its name: no flags, params or extras.
     */
    fun trackEvent(name: String) {
        track(AnalyticsEvent(name, EnumSet.noneOf(AnalyticsEvent.Flag::class.java), emptyMap(), emptyMap()))
    }
}
