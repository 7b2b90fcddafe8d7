/*
 * Converts an analyst JSON object with id, name and primary to and from GetSelectionQuery.Analyst.
 * Names are read by their position in fieldNames and written back in that same order.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class IdNamePrimaryAdapter implements Adapter {
    public static final IdNamePrimaryAdapter INSTANCE = new IdNamePrimaryAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("id", "name", "primary");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean primary = null;
        String id = null;
        String name = null;
        while(true) {
            int index = reader.selectName(fieldNames);
            switch (index) {
                case 0:
                    // nextString and nextBoolean expect a present value, unlike the nullable
                    // adapters used elsewhere, so a JSON null for id, name or primary makes the
                    // read fail rather than yield null.
                    id = reader.nextString();
                    break;
                case 1:
                    name = reader.nextString();
                    break;
                case 2:
                    primary = reader.nextBoolean();
                    break;
                default:
                    // An unmatched index ends reading, and a field missing from the JSON reaches
                    // the constructor as null.
                    return new GetSelectionQuery.Analyst(id, name, primary);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.Analyst analyst = (GetSelectionQuery.Analyst) value;
        writer.name("id");
        // The non-nullable StringAdapter and BooleanAdapter expect id, name and primary to be set.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, analyst.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, analyst.name);
        writer.name("primary");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, analyst.primary);
    }
}
