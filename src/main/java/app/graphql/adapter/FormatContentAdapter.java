/*
 * Maps a contentFormat/content pair of nullable strings to and from GetSelectionQuery.View2.
 * fromJson loops over the object's keys and stores each string by its FIELD_NAMES index. It
 * returns the View2 once selectName gives an index outside the list. toJson emits contentFormat
 * and then content.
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

public final class FormatContentAdapter implements Adapter { // View content from format first adapter
    public static final FormatContentAdapter INSTANCE = new FormatContentAdapter();

    /**
     * Index 0 is contentFormat and index 1 is content. The branches in fromJson and the order of
     * the View2 arguments both depend on this order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // The nested tests act as a switch: 0 stores contentFormat in str, 1 stores content in
            // str2, and anything else returns.
            if (selectName != 0) {
                if (selectName != 1) {
                    // Absent keys stay null, so {"content":"x"} yields View2(null, "x").
                    return new GetSelectionQuery.View2(str, str2);
                }
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionQuery.View2 view2 = (GetSelectionQuery.View2) obj;
        jsonWriter.name("contentFormat");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, view2.contentFormat);
        jsonWriter.name("content");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, view2.content);
    }
}
