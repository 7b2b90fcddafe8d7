/*
 * Converts FormattedContent to and from a JSON object with two optional strings, contentFormat and
 * content. Both fields go through Adapters.NullableStringAdapter in each direction, so a JSON null
 * and a null field map to each other.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentAdapter2 implements Adapter {
    public static final ContentAdapter2 INSTANCE = new ContentAdapter2();
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String contentFormat = null;
        String content = null;
        while (true) {
            // 0 selects contentFormat and 1 selects content. Any other result returns
            // FormattedContent with whatever was read, so {"content":"x"} yields
            // FormattedContent(null, "x").
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
                contentFormat = nullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
            } else if (selectName != 1) {
                return new inv.feature.infoservice.research.impl.data.content.FormattedContent(contentFormat, content);
            } else {
                NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
                content = nullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.content.FormattedContent formattedContent = (inv.feature.infoservice.research.impl.data.content.FormattedContent) value;
        jsonWriter.name("contentFormat");
        // The same nullable string adapter serves both fields, which are written in the order
        // contentFormat, then content.
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, formattedContent.contentFormat);
        jsonWriter.name("content");
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, formattedContent.content);
    }
}
