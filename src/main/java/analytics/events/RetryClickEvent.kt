/*
 * The retry click event: one shared instance with no parameters.
 */
package analytics.events

object RetryClickEvent : AnalyticsEvent2
