/*
 * Declares a view that exposes its current item list and can clear it.
 */
package search.recent;

import java.util.List;

public interface RecentSearchesView {
    void clearItems();

    List getItems();
}
