/*
 * Stateless error entry among the testing view states, used through one shared INSTANCE.
 */
package app.welsaria.viewstate;

public final class ErrorItem implements TestingViewState {
    public static final ErrorItem INSTANCE = new ErrorItem();
}
