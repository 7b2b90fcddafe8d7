/*
 * Reads and writes a GetSelectionQuery.BlockMetadata with fields id, type, instruments and title.
 * fromJson loops on selectName and builds the BlockMetadata once an index outside 0 to 3 comes
 * back. It reads id and type as strings, instruments as a list of strings through ListAdapter over
 * Adapters.StringAdapter, and title through ContentBodyAdapter wrapped in ObjectAdapter.
 * instruments and title may both be JSON null: each is checked with peek on reading and against
 * null on writing, so null survives a round trip. toJson emits the four fields in NAMES order.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SolleVelItemAdapter implements Adapter {

    public static final SolleVelItemAdapter INSTANCE = new SolleVelItemAdapter();

    /**
     * Index positions here are the selection values fromJson branches on: 0 id, 1 type, 2
     * instruments, 3 title.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "type", "instruments", "title"});

    @Override
    public final Object
    fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String type = null;
        List instruments = null;
        GetSelectionQuery.ContentTitle title = null;
        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = reader.nextString();
            } else if (selection == 1) {
                Adapter stringAdapter = Adapters.StringAdapter;
                type = reader.nextString();
            } else if (selection == 2) {
                Adapter stringAdapter = Adapters.StringAdapter;
                // The list adapter wraps the string adapter so that each array element is read as
                // a string; for ["A","B"] the result is a two-element list.
                ListAdapter listAdapter = new ListAdapter<>(stringAdapter);
                if ((Object) listAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Checking peek first lets a JSON null stand for the whole list, stored as null
                // rather than as an empty list.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    instruments = null;
                } else {
                    instruments = (List) listAdapter.fromJson(reader, customScalarAdapters);
                }
            } else if (selection == 3) {
                ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentBodyAdapter.INSTANCE, false);
                if ((Object) titleAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    title = null;
                } else {
                    title = (GetSelectionQuery.ContentTitle) titleAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                break;
            }
        }

        // Fields that never appeared keep their initial null.
        return new GetSelectionQuery.BlockMetadata(id, type, instruments, title);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.BlockMetadata bm = (GetSelectionQuery.BlockMetadata) value;
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, bm.id);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, bm.type);
        writer.name("instruments");
        ListAdapter listAdapter = new ListAdapter<>(stringAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<String> instruments = bm.instruments;
        // A null list writes JSON null, while an empty list goes through listAdapter and comes out
        // as [].
        if (instruments == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, instruments);
        }
        writer.name("title");
        ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentBodyAdapter.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetSelectionQuery.ContentTitle title = bm.title;
        // title follows the same null rule as instruments: null becomes JSON null, and anything
        // else goes through ContentBodyAdapter.
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
    }
}
