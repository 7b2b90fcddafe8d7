package inv.netcore.domain.interactor

import inv.library.analytics.api.domain.AnalyticsEvent

/**
 * Where the connection events of [ConnectionUtils.logEvent] go: the analytics side sets the
 * listener; while none is set, the events are dropped.
 */
object ConnectionAnalytics {
    @JvmField
    @Volatile
    var eventListener: ((AnalyticsEvent) -> Unit)? = null
}
