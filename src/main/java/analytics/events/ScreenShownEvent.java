package analytics.events;

public final class ScreenShownEvent implements AnalyticsEvent2 {
    /**
     * This event carries no state, so one shared instance serves every report.
     */
    public static final ScreenShownEvent INSTANCE = new ScreenShownEvent();
}
