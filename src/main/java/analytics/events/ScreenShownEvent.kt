/*
 * The screen-shown event: one shared instance with no parameters.
 */
package analytics.events

object ScreenShownEvent : AnalyticsEvent2
