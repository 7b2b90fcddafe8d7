package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import inv.feature.infoservice.research.impl.data.NamedId;
import json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps NamedId to the keys "id" and "name".
 */
public final class NamedIdAdapter implements JsonAdapter<NamedId> {
    public static final NamedIdAdapter INSTANCE = new NamedIdAdapter();
    /**
     * Index 0 fills id and index 1 fills name, matching the NamedId constructor order.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("id", "name");

    @Override // apollo.json.adapter.JsonAdapter
    public NamedId fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Any index other than 0 or 1 returns. Absent keys stay null, and a repeated key keeps
            // its last value.
            int X0 = reader.X0(fieldNames);
            if (X0 == 0) {
                JsonAdapter<String> jsonAdapter = Adapters.stringAdapter;
                str = reader.q0();
            } else if (X0 != 1) {
                return new NamedId(str, str2);
            } else {
                JsonAdapter<String> jsonAdapter2 = Adapters.stringAdapter;
                str2 = reader.q0();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, g_2 customScalarAdapters, NamedId value) throws IOException {
        writer.name("id");
        JsonAdapter<String> jsonAdapter = Adapters.stringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        jsonAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
