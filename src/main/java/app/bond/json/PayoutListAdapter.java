/*
 * Decodes and encodes the top-level data of the static-data query, a single instruments array, as
 * InstrumentStaticDataQuery.Data. Elements go through ListAdapter over NullableAdapter over
 * ObjectAdapter over SecurityInfoAdapter. Each non-null element is read as an object by
 * SecurityInfoAdapter, and a null element remains a null list entry. A null or missing array
 * leaves the list null, and a null list is written as JSON null.
 */
package app.bond.json;

import app.bond.model.InstrumentStaticDataQuery;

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

public final class PayoutListAdapter implements Adapter {
    public static final PayoutListAdapter instance = new PayoutListAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("instruments");

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List instruments = null;
        // Only index 0 keeps the loop going, so a second instruments key replaces the first list
        // and the first other index ends the object.
        while (reader.selectName(fieldNames) == 0) {
            ObjectAdapter instrumentAdapter = new ObjectAdapter<>(SecurityInfoAdapter.instance, false);
            NullableAdapter nullableInstrumentAdapter = new NullableAdapter<>(instrumentAdapter);
            ListAdapter listAdapter = new ListAdapter<>(nullableInstrumentAdapter);
            if (!((Object) listAdapter instanceof NullableAdapter)) {
                // A null for the whole array is handled here because the list adapter is used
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
        return new InstrumentStaticDataQuery.Data(instruments);
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticDataQuery.Data value = (InstrumentStaticDataQuery.Data) obj;
        writer.name("instruments");
        // Writing rebuilds the same adapter chain, so the element shape on output matches what
        // fromJson accepts.
        ObjectAdapter instrumentAdapter = new ObjectAdapter<>(SecurityInfoAdapter.instance, false);
        NullableAdapter nullableInstrumentAdapter = new NullableAdapter<>(instrumentAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableInstrumentAdapter);
        if (!((Object) listAdapter instanceof NullableAdapter)) {
            List<InstrumentStaticDataQuery.Instrument> list = value.getInstruments();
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
