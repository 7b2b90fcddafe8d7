/*
 * AuthorFragmentAdapter reaches this adapter through its "title" key, which yields a
 * ResearchContent.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes ResearchContent: two string fields, both handled by Adapters.NullableStringAdapter in each direction.
 */
public final class ResearchContentAdapter implements Adapter {
    public static final ResearchContentAdapter INSTANCE = new ResearchContentAdapter();
    /**
     * contentFormat is index 0 and content is index 1; fromJson's nested ifs test for exactly
     * these two indexes.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String contentFormat = null;
        String content = null;
        // Any index other than 0 or 1 returns the object. Either field that is missing stays null,
        // and a repeated key keeps its last value.
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new PublicationAnalyticsOldQuery.ResearchContent(contentFormat, content);
                }
                // NullableStringAdapter consumes a JSON null on its own, so no peek check is
                // needed here, unlike the object fields in the other adapters.
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // value must be a ResearchContent. Both keys are always written, and a null field comes
        // out as JSON null.
        PublicationAnalyticsOldQuery.ResearchContent researchContent = (PublicationAnalyticsOldQuery.ResearchContent) value;
        writer.name("contentFormat");
        // The same Adapters.NullableStringAdapter instance writes both keys, in FIELD_NAMES order.
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, researchContent.contentFormat);
        writer.name("content");
        nullableStringAdapter.toJson(writer, customScalarAdapters, researchContent.content);
    }
}
