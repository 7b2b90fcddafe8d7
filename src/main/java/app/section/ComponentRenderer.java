package app.section;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import inv.library.composite.ui.CompositeHost;

/**
 * A renderer for a single UX component.
 */
public interface ComponentRenderer<S extends CompositeSection> {

    /**
     * Called with the host, the cell container and the section to show.
     */
    void render(CompositeHost host, CellContainer cellBinder, S section);
}
