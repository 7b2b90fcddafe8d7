/*
 * Maps PublicationsQuery.Summary to and from its "content" and "contentFormat" string fields, both
 * nullable in each direction. The caller owns the surrounding object braces. fromJson reads fields
 * until it meets a name outside the list, and toJson writes them in a fixed order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import kotlin.collections.CollectionsKt;

public final class ContentWithFormatAdapter implements Adapter {

    public static final ContentWithFormatAdapter INSTANCE = new ContentWithFormatAdapter();
    /**
     * Here "content" is index 0 and "contentFormat" is index 1. The branches in fromJson depend on
     * that order, so editing the list means editing the branches too.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("content", "contentFormat");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String content = null;
        String contentFormat = null;
        while (true) {
            // Example: {"contentFormat":"html"} sets index 1 only, so the Summary built on the
            // next non-matching result has a null content. A repeated name keeps its last value.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                return new PublicationsQuery.Summary(content, contentFormat);
            } else {
                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationsQuery.Summary value = (PublicationsQuery.Summary) obj;
        jsonWriter.name("content");
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.content);
        jsonWriter.name("contentFormat");
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.contentFormat);
    }
}
