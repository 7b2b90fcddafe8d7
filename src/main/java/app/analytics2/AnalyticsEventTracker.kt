/*
 * Builds analytics events and hands them to the interactor's track call, either at once or as a
 * timed pair. startEvent records the current time under the event name in the timestamps map.
 * endEvent reads that time, adds the elapsed time formatted as hours:minutes:seconds under the
 * SpentTime key, tracks the event and removes the entry. An endEvent with no earlier startEvent
 * sends nothing. Subclasses supply getUserQualifications.
 */
package app.analytics2

import event.AnalyticsEvent2
import inv.analytics.domain.AnalyticsInteractorImpl
import app.analytics.event.AnalyticsEvent

abstract class AnalyticsEventTracker @JvmOverloads constructor(
    private val analyticsInteractor: AnalyticsInteractorImpl = AnalyticsInteractorImpl(),
    private val timestamps: MutableMap<String, Long> = mutableMapOf()
) {

    companion object {
        private const val SPENT_TIME = "SpentTime"

        private const val SECOND_IN_MILLIS = 1000L
        private const val MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60
        private const val HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60

        private const val NONE = "none"

        const val HELP_ID = "HelpID"
        const val EXPERT_USER = "Param1"
        const val LEVEL_USER = "Param2"

        const val PHONE = "Phone"
        const val EMAIL = "Email"
    }

    abstract fun getUserQualifications(): Map<String, Any>

    fun sendScreenChangedEvent(screenName: String, screenParam: String?) {
        // Screen changes are not reported.
    }

    /**
     * Parameter maps are merged in the order given, so a key in a later map overwrites the same
     * key from an earlier one.
     */
    fun sendSimpleEvent(event: String, vararg simpleParams: Map<String, Any?>) {
        val analyticsEvent = AnalyticsEvent2(event).apply {
            val parameters = this.params
            simpleParams.forEach {
                for ((key, value) in it) {
                    parameters[key] = value
                }
            }
        }
        analyticsInteractor.track(analyticsEvent)
    }

    fun startEvent(event: String) {
        timestamps[event] = System.currentTimeMillis()
    }

    fun endEvent(event: String, vararg simpleParams: Map<String, Any?>) {
        val startTime = timestamps[event] ?: return

        val timeDiff = System.currentTimeMillis() - startTime
        val spentTime = formatMillis(timeDiff)
        val analyticsEvent = AnalyticsEvent2(event).apply {
            val parameters = this.params
            // SpentTime is written before the caller's maps, so a caller map holding the SpentTime
            // key replaces the measured value.
            parameters[SPENT_TIME] = spentTime
            simpleParams.forEach {
                for ((key, value) in it) {
                    parameters[key] = value
                }
            }
        }
        analyticsInteractor.track(analyticsEvent)
        // Once the entry is removed, a second endEvent with the same name sends nothing until
        // startEvent runs again.
        timestamps.remove(event)
    }

    internal fun formatMillis(millis: Long): String {
        // A negative difference, as when the system clock moves back between start and end, is
        // shown as 00:00:00.
        if (millis < 0L) return formatMillis(0L)
        // Example: 3723500 ms gives 1 hour, 2 minutes and 3 seconds, so "01:02:03". Leftover
        // milliseconds are dropped, and hours above 99 print with more digits.
        val hours = (millis / HOUR_IN_MILLIS)
        val minutes = ((millis - (hours * HOUR_IN_MILLIS)) / MINUTE_IN_MILLIS)
        val seconds = ((millis - (hours * HOUR_IN_MILLIS) - (minutes * MINUTE_IN_MILLIS)) / SECOND_IN_MILLIS)
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
