package app.welsaria.viewstate;

public final class EmptyItem implements TestingViewState {
    public static final EmptyItem INSTANCE = new EmptyItem();
}
