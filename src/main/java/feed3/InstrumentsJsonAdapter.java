/*
 * Apollo adapter for InstrumentStaticAndMarketQuery.Data, whose only field, instruments, is a
 * nullable list of nullable items read and written by FeedItemJsonAdapter.instance. As in the
 * other adapters here, only the field pairs are handled, not the enclosing braces.
 */
package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class InstrumentsJsonAdapter implements Adapter {
    public static final InstrumentsJsonAdapter INSTANCE = new InstrumentsJsonAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("instruments");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List list = null;
        // The loop runs only while the next name is instruments, and the first other index ends
        // it. An absent field therefore gives Data(null), and a repeated one keeps the last value.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter<>(FeedItemJsonAdapter.instance, false);
            NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
            ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
            if ((Object) listAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object value;
            // A JSON null for the whole list is consumed with nextNull and stored as null.
            // Otherwise the list adapter reads it, so [{…}, null] becomes a two-entry list whose
            // second entry is null.
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                value = null;
            } else {
                value = listAdapter.fromJson(jsonReader, customScalarAdapters);
            }
            list = (List) value;
        }
        return new InstrumentStaticAndMarketQuery.Data(list);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticAndMarketQuery.Data data = (InstrumentStaticAndMarketQuery.Data) obj;
        jsonWriter.name("instruments");
        ObjectAdapter objectAdapter = new ObjectAdapter<>(FeedItemJsonAdapter.instance, false);
        NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
        // Same guard as on reading. The list is then written as JSON null when absent, or element
        // by element otherwise, with null elements allowed.
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<InstrumentStaticAndMarketQuery.Instrument2> list = data.instruments;
        if (list == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, list);
        }
    }
}
