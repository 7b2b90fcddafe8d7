package app.section;

import app.cells.SingleCellGroup;
import composite.CompositeSection;
import inv.library.composite.ui.CompositeHost;

/**
 * Always returns the same instance of {@link ComponentRenderer} regardless of the input parameters
 * to {@link #create}.
 */
public final class ConstantComponentFactory<S extends CompositeSection>
        implements ComponentFactory<S> {

    public final ComponentRenderer<S> renderer;

    public ConstantComponentFactory(ComponentRenderer<S> renderer) {
        this.renderer = renderer;
    }

    @Override
    public ComponentRenderer create(CompositeHost host, SingleCellGroup cellBinder, CompositeSection rawSection) {
        // One instance is shared by every section, so it must not keep per-section state.
        return this.renderer;
    }
}
