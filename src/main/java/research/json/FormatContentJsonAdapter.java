/*
 * Reads and writes a BlockMetadataSummary from the fields contentFormat and content of an already
 * opened JSON object, both as nullable strings. It mirrors the content/contentFormat adapter,
 * except that NAMES, the constructor arguments and the written key order all put contentFormat
 * first.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSummary;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class FormatContentJsonAdapter implements Adapter {
    public static final FormatContentJsonAdapter INSTANCE = new FormatContentJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String contentFormat = null;
        String content = null;
        while (true) {
            // Index 0 is contentFormat and 1 is content. The order of keys in the input does not
            // matter, since each read just fills its own variable, and a key seen twice keeps its
            // last value. Any other index returns the summary built so far.
            int index = reader.selectName(NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new BlockMetadataSummary(contentFormat, content);
                }
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        BlockMetadataSummary summary = (BlockMetadataSummary) value;
        // Keys are written in NAMES order, contentFormat before content, and null values come out
        // as JSON null.
        jsonWriter.name("contentFormat");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, summary.contentFormat);
        jsonWriter.name("content");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, summary.content);
    }
}
