package app.composite.mapper;

import app.cells.CellContainer;
import composite.CompositeContainer;

/**
 * Turns one composite container model into the cells that display it.
 */
public interface CompositeMapper<C extends CompositeContainer<?>> {
    CellContainer map(C model);
}
