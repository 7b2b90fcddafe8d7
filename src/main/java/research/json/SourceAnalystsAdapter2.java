/*
 * Converts GuestCompanyProfileQuery.Metadata2 to and from an object with a nullable string
 * "source" and a nullable "analysts" array. The array goes through a chain of adapters:
 * ListAdapter over NullableAdapter over ObjectAdapter over PrimaryNamedSummaryAdapter. A null
 * array and null elements therefore both survive a round trip. fromJson fills the two locals by
 * selectName index until it sees one other than 0 or 1, and toJson writes source and then
 * analysts.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SourceAnalystsAdapter2 implements Adapter {
    public static final SourceAnalystsAdapter2 INSTANCE = new SourceAnalystsAdapter2();
    /**
     * Index 0 selects source and index 1 selects analysts.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"source", "analysts"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Both remain null when their keys are missing, so {} gives Metadata2(null, null).
        String string = null;
        List list = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            if (n != 0) {
                if (n != 1) break;
                // The innermost ObjectAdapter reads each element as a nested object through
                // PrimaryNamedSummaryAdapter.
                ObjectAdapter jsonAdapter = new ObjectAdapter<>(PrimaryNamedSummaryAdapter.INSTANCE, false);
                // NullableAdapter lets individual elements be JSON null, which become null entries
                // in the list.
                NullableAdapter nullableAdapter = new NullableAdapter<>(jsonAdapter);
                // ListAdapter walks the array and applies the nullable element adapter to each
                // entry.
                ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
                // A nullable wrapper may not wrap an adapter that is already nullable
                if ((Object) listAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
                Object object;
                // A null token in place of the whole array is consumed here, leaving list null
                // instead of an empty list.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    object = null;
                } else {
                    object = listAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                // The result from ListAdapter is stored as a raw List.
                list = (List) object;
                continue;
            }
            // source goes through the nullable string adapter, so a JSON null becomes null.
            string = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        // The constructor takes source first, then analysts.
        return new GuestCompanyProfileQuery.Metadata2(string, list);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GuestCompanyProfileQuery.Metadata2 metadata = (GuestCompanyProfileQuery.Metadata2) value;
        jsonWriter.name("source");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, metadata.source);
        jsonWriter.name("analysts");
        // The write side builds the same three-layer chain, so elements are written as nested
        // objects, with JSON null for null entries.
        ObjectAdapter jsonAdapter = new ObjectAdapter<>(PrimaryNamedSummaryAdapter.INSTANCE, false);
        NullableAdapter nullableAdapter = new NullableAdapter<>(jsonAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
        List<GuestCompanyProfileQuery.Analyst> analysts = metadata.analysts;
        // A null list is written as JSON null and the method returns early; for example, [x, null]
        // is written as an object followed by null.
        if (analysts == null) {
            jsonWriter.nullValue();
            return;
        }
        listAdapter.toJson(jsonWriter, customScalarAdapters, analysts);
    }
}
