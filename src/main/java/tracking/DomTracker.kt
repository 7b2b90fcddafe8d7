package tracking

/**
 * The order book screen's analytics: when its view is shown and when it goes.
 */
interface DomTracker {
    fun onViewShown()

    fun onViewDestroyed()
}

/**
 * Times the order book screen: showing it starts the event, and destroying its view tracks it,
 * so the event carries how long the book was open.
 */
class DomTrackerImpl(private val analyticsTracker: AnalyticsTracker) : DomTracker {

    override fun onViewShown() {
        analyticsTracker.recordStart(EVENT_VIEW)
    }

    override fun onViewDestroyed() {
        analyticsTracker.trackEvent(EVENT_VIEW)
    }

    private companion object {
        const val EVENT_VIEW = "Instrument OrderBook View"
    }
}
