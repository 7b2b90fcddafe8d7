/*
 * A no-argument callback with no result, invoked to signal an action.
 */
package portfolio.connection;

public interface ActionCallback {
    void onAction();
}
