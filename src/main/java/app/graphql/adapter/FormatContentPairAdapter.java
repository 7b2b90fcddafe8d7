/*
 * Converts a contentFormat/content pair to and from GetSelectionInstrumentQuery.View2. Both
 * strings go through the nullable string adapter in each direction, so either may be JSON null.
 * fromJson collects them by FIELD_NAMES index until selectName reports a name outside the list.
 * toJson writes them in list order.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

// format content pair used in 'View'
// content AND contentFormat adapter
public final class FormatContentPairAdapter implements Adapter { // View content from format first adapter
    public static final FormatContentPairAdapter INSTANCE = new FormatContentPairAdapter();

    /**
     * The order fixes the indexes tested in fromJson: 0 is contentFormat and 1 is content.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // Index 0 fills str (contentFormat) and index 1 fills str2 (content). A repeated key
            // overwrites the earlier value.
            if (selectName != 0) {
                if (selectName != 1) {
                    // The constructor receives contentFormat first. For {"contentFormat":"html"}
                    // the result is View2("html", null).
                    return new GetSelectionInstrumentQuery.View2(str, str2);
                }
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionInstrumentQuery.View2 view2 = (GetSelectionInstrumentQuery.View2) obj;
        // Keys are written in FIELD_NAMES order. A null field is written as JSON null by the
        // nullable adapter rather than being skipped.
        jsonWriter.name("contentFormat");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, view2.contentFormat);
        jsonWriter.name("content");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, view2.content);
    }
}
