/*
 * Converts one composite container model into a cell container.
 */
package app.composite.mapper;

import inv.requkler.cell.CellContainer;
import composite.CompositeContainer;

public interface CompositeMapper<C extends CompositeContainer<?>> {
    CellContainer map(C model);
}
