/*
 * Reads and writes an AssetClass1 from the id and name string fields of a JSON object that the
 * caller opens and closes. It uses the same NAMES list and reading steps as the chapter company
 * adapter but produces a different result type.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.AssetClass1;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ItemIdNameJsonAdapter implements Adapter {
    public static final ItemIdNameJsonAdapter INSTANCE = new ItemIdNameJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // Index 0 is id and 1 is name, and anything else returns the result. A repeated key
            // overwrites the earlier string, and a missing key leaves its field null.
            int index = reader.selectName(NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new AssetClass1(id, name);
                }
                Adapter stringAdapter = Adapters.StringAdapter;
                name = reader.nextString();
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        AssetClass1 info = (AssetClass1) value;
        // Writes id, then name, with Adapters.StringAdapter; the enclosing object braces are left
        // to the caller.
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, info.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, info.name);
    }
}
