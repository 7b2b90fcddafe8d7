/*
 * Converts Content1 to and from two string fields of a JSON object the caller has already opened.
 * Reading continues until selectName returns something other than 0 or 1, and either value may be
 * absent or null and then stays null in the result.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.Content1;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps Content1 to "contentFormat" and "content"; both go through nullableStringAdapter in both
 * directions.
 */
public final class ContentFormatAdapter implements Adapter<Content1> {
    public static final ContentFormatAdapter INSTANCE = new ContentFormatAdapter();
    /**
     * Positions in this list are the branch numbers in fromJson: 0 fills contentFormat and 1 fills
     * content.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("contentFormat", "content");

    @Override // apollo.json.adapter.JsonAdapter
    public Content1 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Any result other than 0 or 1 returns. A key seen twice keeps its last value, and a
            // key that is missing leaves its field null.
            int X0 = reader.selectName(fieldNames);
            if (X0 == 0) {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (X0 != 1) {
                // The constructor takes contentFormat then content, the same order as fieldNames.
                return new Content1(str, str2);
            } else {
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Content1 value) throws IOException {
        // Keys are written in fieldNames order, and null values come out as JSON null through the
        // nullable adapter.
        writer.name("contentFormat");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(writer, customScalarAdapters, value.contentFormat);
        writer.name("content");
        nullableAdapter.toJson(writer, customScalarAdapters, value.content);
    }
}
