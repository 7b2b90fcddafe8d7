/*
 * Apollo adapter that converts InstrumentIssuerAndSectorQuery.Data to and from JSON. The
 * instruments field is a nullable list of nullable Instrument2 objects handled by
 * IsinIssuerJsonAdapter. The dictionaries field is a nullable Dictionaries2 handled by
 * SectorsJsonAdapter. Only the name/value pairs are read and written; the enclosing object's
 * braces belong to whoever calls the adapter, as the ObjectAdapter wrappers here do for the nested
 * adapters.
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

public final class FeedDataJsonAdapter implements Adapter {
    public static final FeedDataJsonAdapter INSTANCE = new FeedDataJsonAdapter();
    /**
     * The position in this list is what selectName returns: 0 for instruments, 1 for dictionaries.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"instruments", "dictionaries"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List instruments = null;
        InstrumentIssuerAndSectorQuery.Dictionaries2 dictionaries = null;
        while (true) {
            // Fields may come in any order. A repeated field overwrites the earlier value, and an
            // absent one stays null. Any index other than 0 or 1 ends the loop and builds Data
            // from what was read, so {"dictionaries":{…},"instruments":null} yields Data(null,
            // dictionaries).
            int index = reader.selectName(RESPONSE_NAMES);
            JsonReader.Token nullToken = JsonReader.Token.NULL;
            if (index != 0) {
                if (index != 1) {
                    return new InstrumentIssuerAndSectorQuery.Data(instruments, dictionaries);
                }
                ObjectAdapter objectAdapter = new ObjectAdapter<>(SectorsJsonAdapter.INSTANCE, false);
                // The nullability check guards against wrapping twice. A JSON null is then handled
                // by hand: nextNull consumes it and null is stored, while any other token goes to
                // the wrapped adapter.
                if ((Object) objectAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object value;
                if (reader.peek() == nullToken) {
                    reader.nextNull();
                    value = null;
                } else {
                    value = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                dictionaries = (InstrumentIssuerAndSectorQuery.Dictionaries2) value;
                continue;
            }
            ObjectAdapter objectAdapter = new ObjectAdapter<>(IsinIssuerJsonAdapter.INSTANCE, false);
            NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
            // Elements inside the list may themselves be null because each is wrapped in
            // NullableAdapter; the list as a whole is null only for a JSON null token.
            ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
            if ((Object) listAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object value;
            if (reader.peek() == nullToken) {
                reader.nextNull();
                value = null;
            } else {
                value = listAdapter.fromJson(reader, customScalarAdapters);
            }
            instruments = (List) value;
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentIssuerAndSectorQuery.Data data = (InstrumentIssuerAndSectorQuery.Data) obj;
        // Writes instruments before dictionaries, each as JSON null when the field is null.
        jsonWriter.name("instruments");
        ObjectAdapter instrumentAdapter = new ObjectAdapter<>(IsinIssuerJsonAdapter.INSTANCE, false);
        NullableAdapter nullableAdapter = new NullableAdapter<>(instrumentAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<InstrumentIssuerAndSectorQuery.Instrument2> instruments = data.instruments;
        if (instruments == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, instruments);
        }
        jsonWriter.name("dictionaries");
        ObjectAdapter dictionariesAdapter = new ObjectAdapter<>(SectorsJsonAdapter.INSTANCE, false);
        if ((Object) dictionariesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        InstrumentIssuerAndSectorQuery.Dictionaries2 dictionaries = data.dictionaries;
        if (dictionaries == null) {
            jsonWriter.nullValue();
        } else {
            dictionariesAdapter.toJson(jsonWriter, customScalarAdapters, dictionaries);
        }
    }
}
