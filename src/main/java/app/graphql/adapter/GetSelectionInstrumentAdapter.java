/*
 * Reads and writes the instrument query's Data, whose single field getSelectionInstrument is
 * parsed by InstrumentContentAdapter. fromJson accepts a JSON null for that field and stores it as
 * null. toJson writes JSON null back when the field is null. Like the other adapters here, it
 * writes no enclosing braces of its own.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GetSelectionInstrumentAdapter implements Adapter {

    public static final GetSelectionInstrumentAdapter INSTANCE = new GetSelectionInstrumentAdapter();

    /**
     * getSelectionInstrument is the only listed name, so selectName returns 0 only for it.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getSelectionInstrument");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionInstrumentQuery.GetSelectionInstrument getSelectionInstrument = null;
        // The loop ends at the first index other than 0. With no matching field, Data is built
        // with a null getSelectionInstrument.
        while (reader.selectName(FIELD_NAMES) == 0) {
            // ObjectAdapter supplies the nested object's braces, and InstrumentContentAdapter
            // reads the fields inside them.
            ObjectAdapter instrumentAdapter = new ObjectAdapter<>(InstrumentContentAdapter.INSTANCE, false);
            if ((Object) instrumentAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // a JSON null is consumed and read as null
            Object instrument;
            // Checking the next token first lets a JSON null be consumed without handing it to the
            // object adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                instrument = null;
            } else {
                instrument = instrumentAdapter.fromJson(reader, customScalarAdapters);
            }
            getSelectionInstrument = (GetSelectionInstrumentQuery.GetSelectionInstrument) instrument;
        }
        return new GetSelectionInstrumentQuery.Data(getSelectionInstrument);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.Data data = (GetSelectionInstrumentQuery.Data) value;
        writer.name("getSelectionInstrument");
        ObjectAdapter instrumentAdapter = new ObjectAdapter<>(InstrumentContentAdapter.INSTANCE, false);
        if ((Object) instrumentAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetSelectionInstrumentQuery.GetSelectionInstrument getSelectionInstrument = data.getSelectionInstrument;
        // A null value becomes JSON null, which is the same form fromJson turns back into null.
        if (getSelectionInstrument == null) {
            writer.nullValue();
        } else {
            instrumentAdapter.toJson(writer, customScalarAdapters, getSelectionInstrument);
        }
    }
}
