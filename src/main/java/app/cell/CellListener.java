package app.cell;

/**
 * Told where the selection of a text field now starts and ends (the decimal field's watcher
 * keeps the caret where the typed text is).
 */
public interface CellListener {

    void onSelectionChanged(int start, int stop);
}
