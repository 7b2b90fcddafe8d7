/*
 * Declares one operation, refresh, taking no arguments and returning nothing.
 */
package ui.refresh;

public interface Refreshable {
    void refresh();
}
