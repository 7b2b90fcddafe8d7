package analytics.events;

public final class ScreenHiddenEvent implements AnalyticsEvent2 {
    /**
     * There are no fields here; every report reuses this single shared instance.
     */
    public static final ScreenHiddenEvent INSTANCE = new ScreenHiddenEvent();
}
