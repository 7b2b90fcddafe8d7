/*
 * Decodes and encodes the top-level data of the market-data query, a single instruments array, as
 * InstrumentMarketDataQuery.InstrumentMarketDataData. The array goes through an adapter chain of
 * ListAdapter over NullableAdapter over ObjectAdapter over InstrumentAdapter. Through this chain,
 * each element is parsed as an instrument object and a null element stays a null entry in the
 * list. A null array maps to a null list in both directions.
 */
package app.bond.json;

import app.bond.model.InstrumentMarketDataQuery;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentListAdapter implements Adapter {
    public static final InstrumentListAdapter instance = new InstrumentListAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("instruments");

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List instruments = null;
        // The loop continues while the next name is instruments, so a repeated instruments key
        // replaces the earlier list and any other index stops reading. With no instruments key at
        // all, the result holds a null list.
        while (reader.selectName(fieldNames) == 0) {
            ObjectAdapter instrumentAdapter = new ObjectAdapter<>(InstrumentAdapter.instance, false);
            NullableAdapter nullableInstrumentAdapter = new NullableAdapter<>(instrumentAdapter);
            // Example: an array of one instrument object followed by null yields a two-entry list
            // whose second entry is null. The NullableAdapter layer handles the null element
            // before ObjectAdapter would try to open an object.
            ListAdapter listAdapter = new ListAdapter<>(nullableInstrumentAdapter);
            if (!((Object) listAdapter instanceof NullableAdapter)) {
                // A null for the whole array is consumed here, since the list adapter is used
                // without a nullable wrapper.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    instruments = null;
                } else {
                    instruments = (List) listAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        return new InstrumentMarketDataQuery.InstrumentMarketDataData(instruments);
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentMarketDataQuery.InstrumentMarketDataData value = (InstrumentMarketDataQuery.InstrumentMarketDataData) obj;
        writer.name("instruments");
        // The same chain is rebuilt for writing, so elements go out through InstrumentAdapter and
        // null elements as JSON null.
        ObjectAdapter instrumentAdapter = new ObjectAdapter<>(InstrumentAdapter.instance, false);
        NullableAdapter nullableInstrumentAdapter = new NullableAdapter<>(instrumentAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableInstrumentAdapter);
        if (!((Object) listAdapter instanceof NullableAdapter)) {
            List<InstrumentMarketDataQuery.InstrumentMarketDataInstrument> list = value.getInstruments();
            if (list == null) {
                writer.nullValue();
                return;
            } else {
                listAdapter.toJson(writer, customScalarAdapters, list);
                return;
            }
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
