/*
 * Reads and writes the top-level query data, whose only field is the instruments list. Each
 * element is delegated to InstrumentAdapter through a nullable list of nullable objects, and
 * ObjectAdapter opens and closes each element's JSON object around that delegate.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.instrument.data.impl.data.InstrumentDetailQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentListAdapter implements Adapter<InstrumentDetailQuery.Data> {
    public static final InstrumentListAdapter INSTANCE = new InstrumentListAdapter();
    public static final List<String> INSTRUMENT_LIST_FIELD_NAMES = CollectionsKt.listOf("instruments");

    @Override
    public InstrumentDetailQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List<InstrumentDetailQuery.Instrument2> instruments = null;

        // With a single name in the list, index 0 means "instruments"; any other result stops the
        // loop, and if the key never appears, instruments stays null.
        while (reader.selectName(INSTRUMENT_LIST_FIELD_NAMES) == 0) {
            // Both the list and each of its entries may be JSON null; the raw cast assigns the
            // adapter's list result to the typed local.
            instruments = (List) new NullableAdapter<>(
                    new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false))))
                    .fromJson(reader, customScalarAdapters);
        }

        return new InstrumentDetailQuery.Data(instruments);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentDetailQuery.Data value) throws IOException {
        // Writes the key even when the list is null, in which case the value is JSON null.
        writer.name("instruments");
        new NullableAdapter<>(
                new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false))))
                .toJson(writer, customScalarAdapters, value.getInstruments());
    }
}
