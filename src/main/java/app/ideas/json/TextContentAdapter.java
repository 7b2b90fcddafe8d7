/*
 * Maps a text content object to GetWelveLioQuery.Content and back. It uses two string keys,
 * contentFormat and content, read and written inside an object that the caller opens.
 */
package app.ideas.json;

import app.valvoto.GetWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioQuery.Content as contentFormat and content, both read with
 * nextString.
 */
public final class TextContentAdapter implements Adapter {

    public static final TextContentAdapter INSTANCE = new TextContentAdapter();

    /**
     * selectName returns 0 for contentFormat and 1 for content, and the switch depends on that
     * order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Absent keys leave these null, so an object with only content of "hi" gives Content(null,
        // "hi").
        String contentFormat = null;
        String content = null;

        while (true) {
            // Keys can come in either order, and a repeated key keeps its last value. Any other
            // result returns the Content.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    contentFormat = reader.nextString();
                    break;
                case 1:
                    content = reader.nextString();
                    break;
                default:
                    return new GetWelveLioQuery.Content(contentFormat, content);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Both keys are always written, contentFormat first, with no object delimiters, so the
        // caller frames the object.
        GetWelveLioQuery.Content content = (GetWelveLioQuery.Content) value;
        writer.name("contentFormat");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, content.contentFormat);
        writer.name("content");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, content.content);
    }

}
