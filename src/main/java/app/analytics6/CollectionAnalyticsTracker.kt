package app.analytics6

import inv.library.analytics.api.domain.logEventPairs
import tracking.AnalyticsTracker as EventTracker

/**
 * [AnalyticsTracker] on the app's analytics: each call sends one event, named after the call, with
 * its arguments as parameters (the market's collection sections send theirs through it).
 */
class CollectionAnalyticsTracker(private val analytics: EventTracker) : AnalyticsTracker {

    override fun trackAction(ad: String?, button: String?) {
        analytics.logEventPairs("Collection Action", "Type" to ad, "Place" to button)
    }

    override fun trackError(source: String?, error: String?) {
        analytics.logEventPairs("Collection Error", "Place" to source, "Error" to error)
    }

    override fun trackEvent(category: String?, name: String?, button: String?, websiteItem: String?, order: String?) {
        analytics.logEventPairs(
            "Collection Item Click",
            "Type" to category,
            "Place" to name,
            "Item" to button,
            "Name" to websiteItem,
            "Source" to order,
        )
    }

    override fun trackScreen(screenName: String?) {
        analytics.logEventPairs("Collection Show", "Screen" to screenName)
    }
}
