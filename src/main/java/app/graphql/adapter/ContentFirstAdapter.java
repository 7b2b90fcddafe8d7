/*
 * Reads and writes the two-string object holding content and contentFormat as a
 * GetSelectionQuery.Title, through Apollo's Adapter contract. fromJson matches each JSON key
 * against FIELD_NAMES and builds the Title once the key loop ends. toJson writes the same two keys
 * back, content first.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ContentFirstAdapter implements Adapter {
    /**
     * Shared instance; the class has no instance fields, so one object can serve every call.
     */
    public static final ContentFirstAdapter INSTANCE = new ContentFirstAdapter();

    /**
     * A name's position in this list is the index selectName returns, so 0 means content and 1
     * means contentFormat. Reordering the list means reordering the branches in fromJson.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("content", "contentFormat");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Keys may come in any order. A key seen twice keeps its last value, and a key never
            // seen leaves its string null.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                // Any index other than 0 or 1 ends the object. The Title gets content (str2)
                // first, then contentFormat (str).
                return new GetSelectionQuery.Title(str2, str);
            } else {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionQuery.Title title = (GetSelectionQuery.Title) obj;
        jsonWriter.name("content");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, title.content);
        jsonWriter.name("contentFormat");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, title.contentFormat);
    }
}
