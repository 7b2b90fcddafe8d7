package app.cell;

/**
 * Told where the selection of a text field now starts and ends (the decimal field's watcher
 * keeps the caret where the typed text is). It is the text fields' {@link selection.CellListener}
 * under the name its own implementers give the call, so a holder's selection watcher reaches them.
 */
public interface CellListener extends selection.CellListener {

    void onSelectionChanged(int start, int stop);

    @Override
    default void applySelection(int selectionStart, int selectionEnd) {
        onSelectionChanged(selectionStart, selectionEnd);
    }
}
