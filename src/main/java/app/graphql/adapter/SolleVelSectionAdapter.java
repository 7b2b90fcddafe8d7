/*
 * Reads and writes a GetSelectionQuery.ChapterMetadata with id, type and title, the metadata half
 * of each chapter handled by ChapterBlocksAdapter. fromJson loops on selectName, reading id and
 * type as strings and title through ContentFirstAdapter wrapped in ObjectAdapter, and stops at the
 * first index outside 0 to 2. toJson writes the same three fields in NAMES order. Only title may
 * be JSON null. On reading, a null token is consumed and kept as null; on writing, a null title is
 * written as JSON null.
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
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SolleVelSectionAdapter implements Adapter {

    public static final SolleVelSectionAdapter INSTANCE = new SolleVelSectionAdapter();

    /**
     * Order here is what selectName indexes against: 0 id, 1 type, 2 title.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title"});

    @Override
    public final Object
    fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String type = null;
        GetSelectionQuery.Title title = null;

        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = reader.nextString();
            } else if (selection == 1) {
                Adapter stringAdapter = Adapters.StringAdapter;
                type = reader.nextString();
            } else if (selection == 2) {
                ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentFirstAdapter.INSTANCE, false);
                // The guard refuses an adapter that already handles null, since the peek check
                // below does that job.
                if ((Object) titleAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    title = null;
                } else {
                    title = (GetSelectionQuery.Title) titleAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                break;
            }
        }

        // Any field the JSON omitted reaches the constructor as null.
        return new GetSelectionQuery.ChapterMetadata(id, type, title);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.ChapterMetadata chapterMetadata = (GetSelectionQuery.ChapterMetadata) value;
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, chapterMetadata.id);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, chapterMetadata.type);
        writer.name("title");
        ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentFirstAdapter.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetSelectionQuery.Title title = chapterMetadata.title;
        // Writing null directly keeps ContentFirstAdapter from ever receiving a null title.
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
    }
}
