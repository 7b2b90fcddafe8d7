/*
 * Reads and writes a GetSelectionInstrumentQuery.ChapterMetadata with four fields: id, type, title
 * and securities. fromJson dispatches on the NAMES index returned by selectName and stops at the
 * first index outside 0 to 3. It reads id and type as plain strings, title through
 * FormatFirstContentAdapter and securities through InstrumentIdentifierAdapter. toJson writes the
 * four fields in the same order. Of the nested fields only title is treated as nullable;
 * securities is always handed to its adapter, in both directions.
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

public final class SolleVelGroupAdapter implements Adapter {

    public static final SolleVelGroupAdapter INSTANCE = new SolleVelGroupAdapter();

    /**
     * Index order matches the branches of fromJson: 0 id, 1 type, 2 title, 3 securities.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title", "securities"});

    @Override
    public final Object
    fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String type = null;
        GetSelectionInstrumentQuery.ChapterTitle title = null;
        GetSelectionInstrumentQuery.Securities2 securities = null;

        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = reader.nextString();
            } else if (selection == 1) {
                Adapter stringAdapter = Adapters.StringAdapter;
                type = reader.nextString();
            } else if (selection == 2) {
                ObjectAdapter titleAdapter = new ObjectAdapter<>(FormatFirstContentAdapter.INSTANCE, false);
                if ((Object) titleAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // A null title is consumed with nextNull and stored as null. Any other token must
                // be an object for FormatFirstContentAdapter, wrapped in ObjectAdapter to handle
                // its braces.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    title = null;
                } else {
                    title = (GetSelectionInstrumentQuery.ChapterTitle) titleAdapter.fromJson(reader, customScalarAdapters);
                }
            } else if (selection == 3) {
                securities = (GetSelectionInstrumentQuery.Securities2) new ObjectAdapter<>(
                        InstrumentIdentifierAdapter.INSTANCE
                , false).fromJson(reader, customScalarAdapters);
            } else {
                // Any index outside 0 to 3 ends the loop, and fields not seen by then remain null
                // in the result.
                break;
            }
        }

        return new GetSelectionInstrumentQuery.ChapterMetadata(id, type, title, securities);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.ChapterMetadata cm = (GetSelectionInstrumentQuery.ChapterMetadata) value;

        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, cm.id);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, cm.type);
        writer.name("title");
        ObjectAdapter titleAdapter = new ObjectAdapter<>(FormatFirstContentAdapter.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetSelectionInstrumentQuery.ChapterTitle title = cm.title;
        // Mirrors the read side: a null title is written as JSON null instead of reaching the
        // wrapped adapter.
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
        writer.name("securities");

        // securities gets no null branch, so the wrapped adapter receives whatever value the
        // object holds.
        new ObjectAdapter<>(InstrumentIdentifierAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, cm.securities);
    }
}
