/*
 * Dispatches each model to the mapper that MapperLookup returns for the model's exact runtime
 * class and returns that mapper's result; a null lookup result throws NullPointerException.
 */
package app.composite.mapper;

import inv.requkler.cell.CellContainer;
import composite.CompositeContainer;

public final class LookupCompositeMapper implements CompositeMapper<CompositeContainer<?>> {

    public final MapperLookup mappers;

    public LookupCompositeMapper(MapperLookup mappers) {
        this.mappers = mappers;
    }

    @Override
    public CellContainer map(CompositeContainer<?> model) {
        Class modelClass = model.getClass();
        CompositeMapper<?> mapper = mappers.findMapper(modelClass);
        return ((CompositeMapper) mapper).map(model);
    }

}
