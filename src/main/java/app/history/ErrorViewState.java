package app.history;

/**
 * No equals override, so compare with INSTANCE; separately created instances are never equal.
 */
public final class ErrorViewState implements HistoryItem {
    public static final ErrorViewState INSTANCE = new ErrorViewState();
}
