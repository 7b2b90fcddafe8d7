/*
 * Maps a JSON object with optional string keys "content" and "contentFormat" to
 * PublicationAnalyticsOldQuery.ResearchTitle and back. It works inside an object that the caller
 * opens and closes, and its key order is the reverse of the adapter that builds ReportTitle.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentPairAdapter implements Adapter {
    public static final ContentPairAdapter INSTANCE = new ContentPairAdapter();
    /**
     * The list order sets the indices: 0 is content and 1 is contentFormat.
     */
    public static final List<String> CONTENT_PAIR_FIELDS = CollectionsKt.listOf(new String[]{"content", "contentFormat"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        // Keys may arrive in either order. The last occurrence of a key wins, and a missing key
        // stays null.
        while (true) {
            int index = reader.selectName(CONTENT_PAIR_FIELDS);
            if (index == 0) {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Any other index ends reading. The constructor takes (content, contentFormat), so
                // {"contentFormat":"text","content":"A"} gives ResearchTitle("A", "text").
                if (index != 1) {
                    return new PublicationAnalyticsOldQuery.ResearchTitle(str, str2);
                }
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.ResearchTitle researchTitle = (PublicationAnalyticsOldQuery.ResearchTitle) value;
        // content is written before contentFormat, matching the list, and nulls are allowed for
        // both.
        writer.name("content");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, researchTitle.content);
        writer.name("contentFormat");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, researchTitle.contentFormat);
    }
}
