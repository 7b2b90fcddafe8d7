/*
 * Reads and writes the two optional string fields content and contentFormat of a MetadataSummary,
 * working on the fields of an object the caller has already opened. Both fields go through
 * NullableStringAdapter, so a JSON null or an absent key gives a null field.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataSummary;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ContentFormatJsonAdapter implements Adapter {
    public static final ContentFormatJsonAdapter INSTANCE = new ContentFormatJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("content", "contentFormat");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String content = null;
        String contentFormat = null;
        while (true) {
            // Index 0 is content and 1 is contentFormat, matching NAMES, and any other index
            // builds the result. For example, {"contentFormat":"html","content":"x"} yields 1,
            // then 0, then an end index, giving MetadataSummary("x", "html").
            int index = reader.selectName(NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new MetadataSummary(content, contentFormat);
                }
                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        MetadataSummary summary = (MetadataSummary) value;
        // Both keys are always written, and the nullable adapter emits null values as JSON null.
        jsonWriter.name("content");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, summary.content);
        jsonWriter.name("contentFormat");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, summary.contentFormat);
    }
}
