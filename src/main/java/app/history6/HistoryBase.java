/*
 * Defines the basic operations on a history of Cell values.
 */
package app.history6;

import app.cells.Cell;

public interface HistoryBase {
    void clear();

    Cell getFirst();

    void insert(Cell value, boolean update);

    void push(Cell value);

    void remove(Cell value);
}
