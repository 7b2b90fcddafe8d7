/*
 * Converts a block metadata object between JSON and GetWelveLioQuery.BlockMetadata. id and type
 * are plain strings. title is a nullable nested object decoded by ContentAdapter inside an
 * ObjectAdapter. fromJson gathers keys until none of the three remain, and toJson writes them back
 * in a fixed order with JSON null for a missing title.
 */
package app.ideas.json;

import app.valvoto.GetWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioQuery.BlockMetadata as the keys id, type and title. fromJson never
 * calls beginObject, so the reader must already be inside the object.
 */
public final class TitledItemAdapter implements Adapter {

    public static final TitledItemAdapter INSTANCE = new TitledItemAdapter();

    /**
     * The switch numbers 0, 1 and 2 are positions in this list, so the list and the cases must
     * change together.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "type", "title");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String type = null;
        // Any of the three that never appears stays null. For example, an object with only a title
        // gives BlockMetadata(null, null, title).
        GetWelveLioQuery.Title title = null;

        while (true) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. Any
            // result other than 0 to 2 returns.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = reader.nextString();
                    break;
                case 1:
                    type = reader.nextString();
                    break;
                case 2:
                    // The ObjectAdapter opens the title object, lets ContentAdapter read its
                    // fields, and then closes it.
                    ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentAdapter.INSTANCE, false);
                    // A nullable wrapper must not wrap an adapter that is already nullable
                    if ((Object) titleAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A JSON null title is consumed with nextNull so that only an object reaches
                    // ContentAdapter. peek leaves the token unread for the else branch.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        title = null;
                    } else {
                        title = (GetWelveLioQuery.Title) titleAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                default:
                    return new GetWelveLioQuery.BlockMetadata(id, type, title);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The keys go out as id, type, title with no object delimiters, so the caller must have
        // opened the object.
        GetWelveLioQuery.BlockMetadata blockMetadata = (GetWelveLioQuery.BlockMetadata) value;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, blockMetadata.id);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, blockMetadata.type);
        writer.name("title");
        ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentAdapter.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetWelveLioQuery.Title title = blockMetadata.title;
        // A null title is written as JSON null, which fromJson turns back into null, so the value
        // round-trips.
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
    }

}
