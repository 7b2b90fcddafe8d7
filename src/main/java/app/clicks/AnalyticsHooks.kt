package app.clicks

import inv.library.analytics.api.domain.AnalyticsEvent

/**
 * The global hook for technical analytics events: the component that reports them sets it when it
 * starts, and senders outside the pipeline pass their events to it. Nothing is sent while unset.
 */
object AnalyticsHooks {
    @Volatile
    var technicalEventListener: ((AnalyticsEvent) -> Unit)? = null
}
