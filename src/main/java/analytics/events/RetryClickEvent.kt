package analytics.events

object RetryClickEvent : AnalyticsEvent2 {
    /**
     * This event is stateless, so the single INSTANCE is reused for each retry click.
     */
}
