package app.composite.mapper;

import app.composite.container.CompositeContainer;

public interface MapperLookup {
    /**
     * Returns the mapper for the given container class.
     */
    CompositeMapper<?> findMapper(Class<? extends CompositeContainer<?>> modelClass);
}
