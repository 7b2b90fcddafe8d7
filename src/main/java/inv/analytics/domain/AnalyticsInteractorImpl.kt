/*
 * Forwards app events to an AnalyticsTracker held in a dedicated Koin scope. The companion lazily
 * creates the scope "actual_analytics_scope" from the global Koin application and binds it to the
 * scope CommonUtils2 returns for AnalyticsLibraryModule, then lazily resolves the tracker from it
 * once. If no Koin application is running on first access, both lazies keep null and track drops
 * every event.
 */
package inv.analytics.domain

import analytics.AnalyticsLibraryModule
import event.AnalyticsEvent2
import inv.library.analytics.api.domain.AnalyticsEvent
import java.util.EnumSet
import org.koin.core.scope.Scope
import org.koin.core.qualifier.StringQualifier
import tracking.AnalyticsTracker
import org.koin.core.context.GlobalContext
import unnamed.CommonUtils2

class AnalyticsInteractorImpl {
    companion object {

        private val actualAnalyticScope: Scope? by lazy {
            GlobalContext.getKoinApplicationOrNull()?.koin?.run {
                createScope("actual_analytics_scope", StringQualifier("actual_analytics_scope"), null).also {
                    CommonUtils2.getOrCreateScope(this, AnalyticsLibraryModule)
                        .bindScope(it)
                }
            }
        }

        private val actualAnalytics: AnalyticsTracker? by lazy {
            actualAnalyticScope?.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        }
    }

        fun track(event: AnalyticsEvent2) {
            val tracker = actualAnalytics
            if (tracker != null) {
                // Flags and labelsNonPII stay empty, so each event carries only its name and
                // string labels.
                val flags = EnumSet.noneOf(AnalyticsEvent.Flag::class.java)
                val labels = LinkedHashMap<String, String>()
                val labelsNonPII = LinkedHashMap<String, Any>()
                // Every value goes through toString, so a null value becomes the text "null"
                // rather than a Kotlin null.
                val params: Map<String, String?> = event.params.mapValues { it.value.toString() }
                // Null values remove the label instead of being stored
                for ((key, value) in params) {
                    if (value != null) {
                        labels[key] = value
                    } else {
                        labels.remove(key)
                    }
                }
                // LinkedHashMap keeps labels in the order of the event's params.
                tracker.track(AnalyticsEvent(event.name, flags, labels, labelsNonPII))
            }
        }
}
