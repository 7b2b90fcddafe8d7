/*
 * Adapts a Kotlin two-argument function into a ComponentFactory. Each create call invokes the
 * function with the host and cell group and returns whatever renderer it yields.
 */
package app.section;

import kotlin.jvm.functions.Function2;

import inv.requkler.cell.CellContainer;
import app.cells.SingleCellGroup;
import composite.CompositeSection;
import inv.library.composite.ui.CompositeHost;

/**
 * Builds a renderer by invoking a lambda with the host and the cell group.
 */
public final class LambdaComponentFactory<S extends CompositeSection>
      implements ComponentFactory<S> {

    public final Function2<CompositeHost, CellContainer, AbstractComponentRenderer<S>> factory;

    public LambdaComponentFactory(Function2<? super CompositeHost, ? super CellContainer, ? extends AbstractComponentRenderer<S>> factory) {
        // The double cast drops the wildcard bounds. It holds because the function only ever
        // receives a host and a container, and its result is only used as an
        // AbstractComponentRenderer.
        this.factory = (Function2<CompositeHost, CellContainer,
              AbstractComponentRenderer<S>>) (Function2) factory;
    }

    @Override
    public ComponentRenderer create(CompositeHost host, SingleCellGroup cellBinder, CompositeSection rawSection) {
        // The cell group is passed as the CellContainer argument, and the raw section is not used.
        return this.factory.invoke(host, cellBinder);
    }
}
