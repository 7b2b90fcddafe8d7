/*
 * Declares storage for one ConfirmationSummary, written by setSelection and read by getSelection.
 */
package selection;

import app.confirmation.ConfirmationSummary;

public interface SelectionStore {

    void setSelection(ConfirmationSummary selection);

    ConfirmationSummary getSelection();
}
