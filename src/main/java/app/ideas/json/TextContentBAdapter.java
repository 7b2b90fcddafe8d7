/*
 * Maps a guest text content object to GetGuestWelveLioQuery.Content and back. It reads and writes
 * the two string keys contentFormat and content inside an object that the caller opens.
 */
package app.ideas.json;

import app.valvoto.GetGuestWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Guest-query counterpart of TextContentAdapter. It reads contentFormat and content as strings
 * into GetGuestWelveLioQuery.Content.
 */
public final class TextContentBAdapter implements Adapter {

    public static final TextContentBAdapter INSTANCE = new TextContentBAdapter();

    /**
     * The switch uses these positions: 0 for contentFormat and 1 for content.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A key missing from the JSON leaves its value null. For example, an empty object gives
        // Content(null, null).
        String contentFormat = null;
        String content = null;

        while (true) {
            // The order of keys in the JSON does not matter, and a duplicate overwrites the
            // earlier string. Any other selectName result ends reading.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    contentFormat = reader.nextString();
                    break;
                case 1:
                    content = reader.nextString();
                    break;
                default:
                    return new GetGuestWelveLioQuery.Content(contentFormat, content);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Output always lists contentFormat then content and relies on the caller for beginObject
        // and endObject.
        GetGuestWelveLioQuery.Content content = (GetGuestWelveLioQuery.Content) value;
        writer.name("contentFormat");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, content.contentFormat);
        writer.name("content");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, content.content);
    }
}
