/*
 * Maps a JSON object with optional string keys "contentFormat" and "content" to
 * PublicationAnalyticsOldQuery.ReportTitle and back. Both methods work inside an object that the
 * caller opens and closes.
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

public final class ContentFormatAdapter3 implements Adapter {
    public static final ContentFormatAdapter3 INSTANCE = new ContentFormatAdapter3();
    /**
     * The order of this list fixes the selectName indices: 0 is contentFormat and 1 is content.
     */
    public static final List<String> CONTENT_FORMAT_FIELDS = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        // Keys may arrive in any order. A repeated key keeps its last value, and a key that never
        // appears leaves its variable null.
        while (true) {
            int index = reader.selectName(CONTENT_FORMAT_FIELDS);
            if (index == 0) {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Any index other than 0 or 1 ends reading. The constructor takes (contentFormat,
                // content), so {"content":"A","contentFormat":"text"} gives ReportTitle("text",
                // "A").
                if (index != 1) {
                    return new PublicationAnalyticsOldQuery.ReportTitle(str, str2);
                }
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.ReportTitle reportTitle = (PublicationAnalyticsOldQuery.ReportTitle) value;
        // contentFormat is written first, in the same order as the field list, and either value
        // may be null.
        writer.name("contentFormat");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, reportTitle.contentFormat);
        writer.name("content");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, reportTitle.content);
    }
}
