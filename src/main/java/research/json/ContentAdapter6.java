/*
 * Maps a MetadataTitle to and from a JSON object body with two nullable string fields, content and
 * contentFormat, without opening or closing the object itself. fromJson fills the fields by key
 * index and returns as soon as selectName yields an index other than 0 or 1. toJson writes both
 * names every time, emitting JSON null for null values.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataTitle;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentAdapter6 implements Adapter {

    public static final ContentAdapter6 INSTANCE = new ContentAdapter6();

    public static final List<String> keys = CollectionsKt.listOf("content", "contentFormat");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String content = null;
        String contentFormat = null;

        while(true) {
            int index = reader.selectName(keys);
            // Index 0 goes to content, 1 to contentFormat, and any other value ends reading. A key
            // read twice keeps its last value, and a missing key leaves its field null.
            if (index != 0) {
                if (index != 1) {
                    return new MetadataTitle(content, contentFormat);
                }

                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        MetadataTitle metadataTitle = (MetadataTitle) value;
        writer.name("content");
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, metadataTitle.content);
        writer.name("contentFormat");
        nullableStringAdapter.toJson(writer, customScalarAdapters, metadataTitle.contentFormat);
    }


}
