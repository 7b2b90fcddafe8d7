/*
 * Supplies the composite mapper to use for a container model class.
 */
package app.composite.mapper;

import composite.CompositeContainer;

public interface MapperLookup {
    CompositeMapper<?> findMapper(Class<? extends CompositeContainer<?>> modelClass);
}
