package app.history;

/**
 * No equals override, so compare with INSTANCE; separately created instances are never equal.
 */
public final class SuccessViewState implements HistoryItem {
    public static final SuccessViewState INSTANCE = new SuccessViewState();
}
