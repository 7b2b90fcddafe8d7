/*
 * Reads and writes PublicationAnalyticsOldQuery.ResearchSummary, an object of two nullable
 * strings, contentFormat and content. fromJson keeps reading names until selectName gives an index
 * outside fieldNames and then returns; toJson emits both keys in fieldNames order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentFormatAdapter2 implements Adapter {
    public static final ContentFormatAdapter2 INSTANCE = new ContentFormatAdapter2();
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String contentFormat = null;
        String content = null;
        while (true) {
            // Here 0 selects contentFormat and 1 selects content, the reverse of
            // ContentBodyAdapter. The indices come from positions in fieldNames, so the two must
            // stay in step. A key absent from the input leaves its local null.
            int i = reader.selectName(fieldNames);
            if (i == 0) {
                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (i != 1) {
                // The constructor takes contentFormat first, then content.
                return new PublicationAnalyticsOldQuery.ResearchSummary(contentFormat, content);
            } else {
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.ResearchSummary researchSummary = (PublicationAnalyticsOldQuery.ResearchSummary) value;
        // Written in fieldNames order regardless of the order the keys arrived in.
        writer.name("contentFormat");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, researchSummary.contentFormat);
        writer.name("content");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, researchSummary.content);
    }
}
