/*
 * Callback pair for composite events and for start.
 */
package inv.library.composite.ui;

public interface CompositeListener {
    void onEvent();

    void onStart();
}
