/*
 * Converts NamedId to and from an "id" and "name" string pair within a JSON object the caller
 * opens. It follows the same pattern as IdNameAdapter2 but for a different target type.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.NamedId;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NamedIdAdapter implements Adapter<NamedId> {
    public static final NamedIdAdapter INSTANCE = new NamedIdAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("id", "name");

    @Override // apollo.json.adapter.JsonAdapter
    public NamedId fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // 0 stores id and 1 stores name, and any other result returns NamedId(id, name). Keys
            // that were never seen stay null, and a repeated key keeps the last string.
            int X0 = reader.selectName(fieldNames);
            if (X0 == 0) {
                Adapter<String> jsonAdapter = Adapters.StringAdapter;
                str = reader.nextString();
            } else if (X0 != 1) {
                return new NamedId(str, str2);
            } else {
                Adapter<String> jsonAdapter2 = Adapters.StringAdapter;
                str2 = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NamedId value) throws IOException {
        writer.name("id");
        Adapter<String> jsonAdapter = Adapters.StringAdapter;
        // Both fields are written through one non-null StringAdapter in fieldNames order.
        jsonAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        jsonAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
