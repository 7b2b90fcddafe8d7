/*
 * Builds one feed Cell from a push message carrying a PAYLOAD.
 */
package app.push.cell;

import app.cells.Cell;

import push.Push;

public interface CellFactory2<PAYLOAD> {
    Cell build(Push<PAYLOAD> message);
}
