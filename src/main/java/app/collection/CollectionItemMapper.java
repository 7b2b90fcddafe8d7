package app.collection;

import tech.ixvano.QualeNoInstrumentInfo;
import qualeno.model.InstrumentInfoRequest;

import kotlin.Pair;

public final class CollectionItemMapper extends converter.Converter {
    public static InstrumentInfoRequest toCollectionItem(Pair pair) {
        // The pair's first value must be a String, the collection type. The second must
        // be a QualeNoInstrumentInfo, or a ClassCastException follows.
        return new InstrumentInfoRequest(((QualeNoInstrumentInfo) pair.getSecond()).ticker, ((QualeNoInstrumentInfo) pair.getSecond()).classcode, (String) pair.getFirst(), ((QualeNoInstrumentInfo) pair.getSecond()).instrOrder, ((QualeNoInstrumentInfo) pair.getSecond()).instrType, ((QualeNoInstrumentInfo) pair.getSecond()).percentChange);
    }

    @Override // converter.Converter
    public final Object convert(Object input) {
        return toCollectionItem((Pair) input);
    }
}
