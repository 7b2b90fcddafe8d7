/*
 * Declares the contract for turning an Operation into a HistoryItemViewState, with a flag for
 * single-line display.
 */
package history2;

import app.history.HistoryItemViewState;
import inv.feature.history.api.domain.model.Operation;

public interface HistoryItemFactory {

    HistoryItemViewState createHistoryItem(Operation op, boolean singleLine);
}
