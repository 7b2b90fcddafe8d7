package selection;

/**
 * Told where the selection of a text field now starts and ends.
 */
public interface CellListener {

    void applySelection(int selectionStart, int selectionEnd);
}
