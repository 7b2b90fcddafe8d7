/*
 * Converter that turns a QualeNoKeysModel into a RequestCollection, passing its place and type
 * fields straight through.
 */
package data.qualeno.mapping;

import converter.Converter;
import inv.feature.qualeno.impl.data.model.RequestCollection;
import qualeno.model.QualeNoKeysModel;

public final class RequestCollectionMapper extends Converter {
    @Override
    public final Object convert(Object tdata) {
        QualeNoKeysModel keysModel = (QualeNoKeysModel) tdata;

        return new RequestCollection(keysModel.place, keysModel.type);
    }
}
