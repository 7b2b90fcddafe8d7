/*
 * Analytics event recording that a tooltip of the given type was shown.
 */
package analytics.events

data class TooltipShown(
    val type: String
) : AnalyticsEvent2
