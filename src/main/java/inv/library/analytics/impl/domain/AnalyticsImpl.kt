/*
 * Sends each tracked analytics event to every ready sink on a coroutine, after adding its measured
 * duration and source details. recordStart stores a start time per event name, and the next track
 * of that name takes it out and turns it into an HH:MM:SS duration. Each event's flags decide
 * which sinks get it, how it is sent and whether its params are kept. The hook listener gets a
 * technical SEND event each time, and an ERR event if delivery fails.
 */
package inv.library.analytics.impl.domain

import android.os.SystemClock
import app.clicks.AnalyticsHooks
import inv.library.analytics.api.domain.AnalyticsEvent
import inv.library.analytics.api.domain.AnalyticsEvent.Flag
import inv.library.analytics.api.domain.AnalyticsEvent.Flag.SENSITIVE
import inv.library.analytics.api.domain.AnalyticsEvent.Flag.TECHNICAL
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.analytics7.AnalyticsFlags
import app.analytics.tracking.AnalyticsBufferedSink
import app.analytics.tracking.AnalyticsSink
import tracker.AnalyticsTracker
import tracker.EventSink
import logging.Logger

internal class AnalyticsImpl(val scope: CoroutineScope,
                             val source: EventSink,
                             val settings: AnalyticsFlags,
                             val components: ComponentBundle
) : AnalyticsTracker {
	/**
	 * Start times from uptimeMillis, keyed by event name and shared by recordStart and the track
	 * coroutines.
	 */
	val eventStartTimes = ConcurrentHashMap<String, Long>()

	override fun track(
		event: AnalyticsEvent
	) {
		scope.launch {

			// Сборка параметров события
			val event2 = event.toBuilder().apply {
				// remove makes a start time count only once. For example, 3725000 ms gives
				// 01:02:05; hours are not wrapped, so 100 hours or more gives three digits.
				put("event_duration", eventStartTimes.remove(event.name)?.let { delta ->
					val time = SystemClock.uptimeMillis() - delta
					String.format(
						Locale.ROOT,
						"%02d:%02d:%02d",
						TimeUnit.MILLISECONDS.toHours(time),
						TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1L),
						TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1L)
					)
				})
				put("external_source", source.externalSource)
				put("internal_source", source.internalSource.joinToString(","))
				put("Param1", source.isConsentGiven.toString())
			}.build()

			val sendEvent = AnalyticsEvent(
				"CLICK_STREAM ANALYTICS SEND",
				EnumSet.noneOf(Flag::class.java),
				LinkedHashMap<String, String>().apply {
					// Flags are joined with ", "; an event with no flags is reported as COMMON.
					put("TYPE", event.flags.joinToString().ifEmpty { "COMMON" })
				},
				LinkedHashMap<String, String>(),
			)
			AnalyticsHooks.technicalEventListener?.invoke(sendEvent)

			// Отправка события в компоненты аналитики
			try {
				// The first await starts the lazy init, and later events reuse its list.
				for (component: AnalyticsSink in components.pendingComponents.await()) {
					// TECHNICAL is checked first, so an event that is also SENSITIVE still goes to
					// every sink right away, with its params cleared.
					if (event2.flags.containsAll(listOf(TECHNICAL))) {
						component.trackImmediately(
							event2.toBuilder().apply {
								flags.remove(Flag.SENSITIVE_PARAMS)
								params.clear()
							}.build()
						)
					} else if (event2.flags.containsAll(listOf(SENSITIVE))) {
						// SENSITIVE events go only to buffered sinks, params kept; other sinks get
						// nothing.
						if (component is AnalyticsBufferedSink) {
							component.trackSilently(event2)
						}
					} else if (event2.flags.containsAll(listOf(Flag.SENSITIVE_PARAMS))) {
						// Params are kept only when the setting is on and the sink is buffered;
						// otherwise the event goes out without them.
						if (settings.isSensitiveEventsEnabled() && component is AnalyticsBufferedSink) {
							component.trackSilently(event2)
						} else {
							component.track(
								event2.toBuilder().apply {
									flags.remove(Flag.SENSITIVE_PARAMS)
									params.clear()
								}.build()
							)
						}
					} else {
						component.track(
							event2.toBuilder().apply {
								flags.remove(Flag.SENSITIVE_PARAMS)
								params.clear()
							}.build()
						)
					}
				}
			} catch (ce: CancellationException) {
				// Cancellation is rethrown so that it is not reported as a delivery error.
				throw ce
			} catch (t: Throwable) {
				// Any other failure ends the loop, so later sinks miss this event.
				Logger2.root.debugWithThrowable(t, null)
				val errEvent = AnalyticsEvent(
					"CLICK_STREAM ANALYTICS ERR",
					EnumSet.noneOf(Flag::class.java),
					mutableMapOf<String, String>().apply {
						put("ERR", "${t.javaClass.simpleName} ${t.message}")
					},
					LinkedHashMap<String, String>(),
				)
				AnalyticsHooks.technicalEventListener?.invoke(errEvent)
			}
		}
	}

	/**
	 * A second call for the same name overwrites the earlier start.
	 */
	override fun recordStart(name: String) {
		eventStartTimes[name] = SystemClock.uptimeMillis()
	}
}
