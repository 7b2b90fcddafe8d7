package analytics.events

object ScreenShownEvent : AnalyticsEvent2 {
    /**
     * This event carries no state, so one shared instance serves every report.
     */
}
