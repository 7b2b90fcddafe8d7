/*
 * Maps a MetadataSector to and from a JSON object with the keys id and name. Fields are read in
 * whatever order they arrive and written as id then name. Both methods cover only the fields, so
 * the caller opens and closes the enclosing object.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NamedEntryAdapter implements Adapter {
    public static final NamedEntryAdapter INSTANCE = new NamedEntryAdapter();
    /**
     * Positions matter here, because fromJson treats index 0 as id and index 1 as name.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataSector fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(KEYS);

            if (index == 0) {
                id = reader.nextString();
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataSector(id, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataSector value = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataSector) obj;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
