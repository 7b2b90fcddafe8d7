/*
 * The screen-hidden event: one shared instance with no parameters.
 */
package analytics.events

object ScreenHiddenEvent : AnalyticsEvent2
