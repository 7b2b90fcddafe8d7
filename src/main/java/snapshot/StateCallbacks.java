/*
 * Callback trio for a state's lifecycle, notified when it is applied, abandoned or disposed.
 */
package snapshot;

public interface StateCallbacks {
    void onApplied();

    void onAbandoned();

    void onDispose();
}
