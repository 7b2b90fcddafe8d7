package app.welsaria.viewstate;

/**
 * Without an equals override only INSTANCE equals itself, so reuse it rather than creating new
 * instances.
 */
public final class LoadingItem implements TestingViewState {
    public static final LoadingItem INSTANCE = new LoadingItem();
}
