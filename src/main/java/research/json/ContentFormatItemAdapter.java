/*
 * Converts PublicationsUnqualifiedQuery.BlockMetadataTitle to and from an object holding the
 * nullable strings "contentFormat" and "content". fromJson reads keys through selectName into two
 * locals until the index is neither 0 nor 1, then constructs the title. toJson writes both keys
 * back in the same fixed order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentFormatItemAdapter implements Adapter {
    public static final ContentFormatItemAdapter INSTANCE = new ContentFormatItemAdapter();
    /**
     * Key order sets the indices: 0 means contentFormat and 1 means content.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A key that never appears leaves its local, and therefore its field, null.
        String contentFormat = null;
        String content = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Any index other than 0 or 1 ends the loop. Absent keys stay null and duplicates keep
            // the last value. Both fields use Adapters.NullableStringAdapter on read and on write.
            if (n != 0) {
                if (n != 1) break;
                NullableAdapter<String> ja = Adapters.NullableStringAdapter;
                content = ja.fromJson(jsonReader, customScalarAdapters);
                continue;
            }
            NullableAdapter<String> ja = Adapters.NullableStringAdapter;
            contentFormat = ja.fromJson(jsonReader, customScalarAdapters);
        }
        // Constructor order is contentFormat, then content; {"contentFormat":"html"} gives
        // BlockMetadataTitle("html", null).
        return new PublicationsUnqualifiedQuery.BlockMetadataTitle(contentFormat, content);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.BlockMetadataTitle title = (PublicationsUnqualifiedQuery.BlockMetadataTitle) value;
        // Both keys are always emitted, with JSON null standing in for a null field.
        jsonWriter.name("contentFormat");
        // The same nullable string adapter is reused for the second field.
        NullableAdapter<String> na = Adapters.NullableStringAdapter;
        na.toJson(jsonWriter, customScalarAdapters, title.contentFormat);
        jsonWriter.name("content");
        na.toJson(jsonWriter, customScalarAdapters, title.content);
    }
}
