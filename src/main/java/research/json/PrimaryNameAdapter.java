/*
 * Maps PublicationsQuery.Analyst1 to and from a JSON object with an id string, an optional boolean
 * primary, and a name string. fromJson gathers the fields in any order, and toJson writes them in
 * KEYS order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Analyst1;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrimaryNameAdapter implements Adapter {
    public static final PrimaryNameAdapter INSTANCE = new PrimaryNameAdapter();
    /**
     * The three positions 0, 1 and 2 correspond to id, primary and name. Reordering this list
     * changes which branch in fromJson reads each field.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        Boolean primary = null;
        String name = null;
        while (true) {
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                id = jsonReader.nextString();
            } else if (index == 1) {
                // primary goes through the nullable boolean adapter, so a JSON null here is
                // accepted and becomes a null Boolean.
                primary = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters);
            } else if (index != 2) {
                // An index outside 0 to 2 means no known field is left. The analyst is returned
                // with any missing field null.
                return new Analyst1(id, primary, name);
            } else {
                name = jsonReader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        Analyst1 analyst = (Analyst1) value;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, analyst.id);
        writer.name("primary");
        // A null primary is written as JSON null by the nullable adapter, matching how fromJson
        // reads it.
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, analyst.primary);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, analyst.name);
    }
}
