/*
 * Apollo adapter for InstrumentIssuerAndSectorQuery.Dictionaries2, whose only field, sectors, is a
 * nullable list of nullable Sector2 entries handled by IdNameJsonAdapter. FeedDataJsonAdapter uses
 * it for its dictionaries field and wraps it in an ObjectAdapter that supplies the enclosing
 * braces.
 */
package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.feed.core.impl.data.InstrumentIssuerAndSectorQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SectorsJsonAdapter implements Adapter {
    public static final SectorsJsonAdapter INSTANCE = new SectorsJsonAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("sectors");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List sectors = null;
        // Reads only while the next name is sectors, and the first other index ends the loop. A
        // missing sectors field therefore gives Dictionaries2(null), and a repeated one keeps the
        // last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter<>(IdNameJsonAdapter.INSTANCE, false);
            NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
            ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
            if ((Object) listAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object value;
            // A JSON null for the whole list is stored as null after nextNull consumes it.
            // Otherwise [{"id":"1","name":"A"}, null] becomes a two-entry list with a null second
            // entry.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = listAdapter.fromJson(reader, customScalarAdapters);
            }
            sectors = (List) value;
        }
        return new InstrumentIssuerAndSectorQuery.Dictionaries2(sectors);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentIssuerAndSectorQuery.Dictionaries2 dictionaries2 = (InstrumentIssuerAndSectorQuery.Dictionaries2) obj;
        jsonWriter.name("sectors");
        ObjectAdapter objectAdapter = new ObjectAdapter<>(IdNameJsonAdapter.INSTANCE, false);
        NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
        // Same nullability guard as on reading. sectors is then written as JSON null when absent,
        // otherwise element by element with null entries allowed.
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<InstrumentIssuerAndSectorQuery.Sector2> list = dictionaries2.sectors;
        if (list == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, list);
        }
    }
}
