package app.history;

/**
 * No equals override, so compare with INSTANCE; separately created instances are never equal.
 */
public final class LoadingViewState implements HistoryItem {
    public static final LoadingViewState INSTANCE = new LoadingViewState();
}
