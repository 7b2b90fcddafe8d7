/*
 * Picks a component factory from the registry by the section's runtime class and hands creation to
 * it, so one entry point serves every section subclass the registry knows.
 */
package app.section;

import app.cells.SingleCellGroup;
import composite.CompositeSection;
import inv.library.composite.ui.CompositeHost;

public final class ClassDispatchFactory implements ComponentFactory<CompositeSection> {

    public final FactoryRegistry registry;


    public ClassDispatchFactory(FactoryRegistry registry) {
        this.registry = registry;
    }

    @Override
    public ComponentRenderer create(CompositeHost host, SingleCellGroup cellBinder, CompositeSection rawSection) {
        // The lookup key is the concrete runtime class of the section, not its declared type.
        final Class sectionClass = rawSection.getClass();
        ComponentFactory factory = this.registry.factoryFor(sectionClass);
        return factory.create(host, cellBinder, rawSection);
    }


}
