/*
 * Contract for an element that can be dismissed and reports whether it is visible.
 */
package app.flow.delegate;

public interface Dismissible {
    void dismiss();

    boolean isVisible();
}
