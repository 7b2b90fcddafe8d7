/*
 * Holds account positions and reports through hasIssuers whether any of them belongs to an account
 * whose isIss flag is set.
 */
package app.portfolio.positions;

import java.util.Collection;
import java.util.List;

public class PositionListWrapper<T extends AccountPosition> {
    public final List<T> items;

    public PositionListWrapper(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        // Subclasses provide the items.
        throw null;
    }

    public final boolean hasIssuers() {
        List<T> list = getItems();
        // An empty list answers false at once; otherwise the loop stops at the first matching
        // account.
        if (list instanceof Collection && list.isEmpty()) {
            return false;
        }
        for (T it : list) {
            if (it.getAccount().isIss()) {
                return true;
            }
        }
        return false;
    }
}
