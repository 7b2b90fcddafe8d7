package analytics.events

object ScreenHiddenEvent : AnalyticsEvent2 {
    /**
     * There are no fields here; every report reuses this single shared instance.
     */
}
