/*
 * Converts PublicationsQuery.Sector1, an id and a name, to and from the members of an open JSON
 * object. Both are kept as plain strings, read with nextString and written through
 * Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ItemIdNameAdapter implements Adapter {
    public static final ItemIdNameAdapter INSTANCE = new ItemIdNameAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Index 0 sets the id, 1 sets the name, and anything else returns. Keys may come in
            // either order: {"name":"b","id":"a"} yields Sector1("a", "b"), and a missing key
            // leaves its value null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = reader.nextString();
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector1(str, str2);
            } else {
                str2 = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector1 sectorRef =
                (inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector1) value;
        // Keys are written id then name, mirroring RESPONSE_NAMES.
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, sectorRef.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, sectorRef.name);
    }
}
