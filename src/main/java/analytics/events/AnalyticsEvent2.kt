package analytics.events

/**
 * Marker for the analytics events that a screen hands to its view model to log.
 */
interface AnalyticsEvent2
