/*
 * Reads and writes a GetSelectionInstrumentQuery.BlockMetadata with three fields: id, type and
 * title. fromJson loops on selectName, reading id and type as strings and title through
 * LegacyContentBodyAdapter inside ObjectAdapter. It ends at the first index outside 0 to 2 and
 * builds the result with any unseen field left null. toJson writes the fields in NAMES order.
 * title is the only field given explicit null handling, on both the read and the write side.
 * ViewsBlockAdapter uses this adapter for each block's metadata.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SolleVelPartAdapter implements Adapter {
    public static final SolleVelPartAdapter INSTANCE = new SolleVelPartAdapter();

    /**
     * Position gives the selection index: 0 id, 1 type, 2 title.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title"});

    @Override
    public final Object
    fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String type = null;
        GetSelectionInstrumentQuery.BlockTitle title = null;

        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = reader.nextString();
            } else if (selection == 1) {
                Adapter stringAdapter = Adapters.StringAdapter;
                type = reader.nextString();
            } else if (selection == 2) {
                ObjectAdapter titleAdapter = new ObjectAdapter<>(LegacyContentBodyAdapter.INSTANCE, false);
                if ((Object) titleAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Consuming a null token with nextNull keeps the reader in step. A non-null title
                // must be an object, whose braces ObjectAdapter reads.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    title = null;
                } else {
                    title = (GetSelectionInstrumentQuery.BlockTitle) titleAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                // Any other index ends the loop.
                break;
            }
        }

        return new GetSelectionInstrumentQuery.BlockMetadata(id, type, title);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.BlockMetadata bm = (GetSelectionInstrumentQuery.BlockMetadata) value;
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, bm.id);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, bm.type);
        writer.name("title");
        ObjectAdapter titleAdapter = new ObjectAdapter<>(LegacyContentBodyAdapter.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetSelectionInstrumentQuery.BlockTitle title = bm.title;
        // A null title is written as JSON null, so the read branch above turns it back into null.
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
    }
}
