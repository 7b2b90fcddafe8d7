package inv.library.analytics.api.domain

/**
 * The app-wide hook for analytics events sent from code outside any scope (connection status,
 * shard interceptor): the analytics side sets the listener; while none is set, events are dropped.
 */
object AnalyticsEventListener {
    @JvmField
    @Volatile
    var eventListener: ((AnalyticsEvent) -> Unit)? = null
}
