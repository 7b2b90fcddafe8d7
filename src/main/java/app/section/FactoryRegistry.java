package app.section;

import composite.CompositeSection;

/**
 * Looks up the {@link ComponentFactory} for a {@link CompositeSection} subclass.
 */
public interface FactoryRegistry {
    <S extends CompositeSection> ComponentFactory<S> factoryFor(Class<S> sectionClass);
}
