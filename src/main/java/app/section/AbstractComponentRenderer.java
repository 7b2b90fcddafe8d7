/*
 * Base renderer that holds the host and cell container given at construction, so subclasses only
 * implement renderContent. The final render forwards just the section and ignores the host and
 * container passed to it.
 */
package app.section;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import inv.library.composite.ui.CompositeHost;

public abstract class AbstractComponentRenderer<S extends CompositeSection> implements ComponentRenderer<S> {

    public final CompositeHost context;
    public final CellContainer state;

    public AbstractComponentRenderer(CompositeHost context, CellContainer state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public final void render(CompositeHost context, CellContainer state, S section) {
        this.renderContent(section);
    }

    public abstract void renderContent(S section);


}
