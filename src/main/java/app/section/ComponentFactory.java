package app.section;

import app.cells.SingleCellGroup;
import composite.CompositeSection;
import inv.library.composite.ui.CompositeHost;

/**
 * Knows how to create a single UI component from a section.
 */
public interface ComponentFactory<S extends CompositeSection> {

    /**
     * rawSection is untyped, so implementations may ignore it or dispatch on it.
     */
    ComponentRenderer create(CompositeHost host, SingleCellGroup cellBinder, CompositeSection rawSection);

}
