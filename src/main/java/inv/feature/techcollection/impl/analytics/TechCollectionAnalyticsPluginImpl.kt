package inv.feature.techcollection.impl.analytics

import analytics4.AnalyticsTracker
import analytics4.PreviewEventStore
import inv.library.analytics.api.domain.logEventPairs
import tracking.AnalyticsTracker as EventTracker

/**
 * The tech collection screen's [AnalyticsTracker] on the app's analytics: each call sends one event
 * named after it, with the collection and the call's values as parameters. A screen event is sent
 * once per collection until [flush]; [PreviewEventStore] keeps which were sent.
 */
class TechCollectionAnalyticsPluginImpl(
    private val analytics: EventTracker,
    private val previewEventStore: PreviewEventStore,
) : AnalyticsTracker {

    override fun flush() {
        previewEventStore.sentPreviewEventList = emptyList()
    }

    override fun logError(name: String?, value: String?) {
        analytics.logEventPairs("TechCollection Error", "Type" to name, "Error" to value)
    }

    override fun logEvent(name: String?) {
        analytics.logEventPairs("TechCollection Back Click", "Type" to name)
    }

    override fun logEventWithParam(name: String?, value: String?) {
        analytics.logEventPairs("TechCollection Error Show", "Type" to name, "Error" to value)
    }

    override fun logEventWithValue(name: String?, value: String?) {
        analytics.logEventPairs("TechCollection Close", "Type" to name, "Error" to value)
    }

    override fun logFullEvent(name: String?, first: String?, second: String?, third: String?) {
        analytics.logEventPairs(
            "TechCollection Instrument Click",
            "Type" to name,
            "Instrument" to first,
            "Name" to second,
            "Isin" to third,
        )
    }

    override fun logScreen(name: String?) {
        val key = name.orEmpty()
        val sent = previewEventStore.sentPreviewEventList.orEmpty()
        if (key in sent) return
        analytics.logEventPairs("TechCollection Disclaimer Click", "Type" to name)
        previewEventStore.sentPreviewEventList = sent + key
    }
}
