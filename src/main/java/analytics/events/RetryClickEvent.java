package analytics.events;

public final class RetryClickEvent implements AnalyticsEvent2 {
    /**
     * This event is stateless, so the single INSTANCE is reused for each retry click.
     */
    public static final RetryClickEvent INSTANCE = new RetryClickEvent();
}
