/*
 * Supplies the title shown for the tab at the given position.
 */
package app.tabs;

public interface TabTitleProvider {
    String getTitle(int position);
}
