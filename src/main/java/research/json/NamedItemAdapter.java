/*
 * Reads and writes a BlockMetadataSector as a JSON object of id and name strings. Input may give
 * the two keys in any order, and output writes id before name. Only the fields are handled here,
 * and beginning and ending the object is left to the caller.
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

public final class NamedItemAdapter implements Adapter {
    public static final NamedItemAdapter INSTANCE = new NamedItemAdapter();
    /**
     * Order sets meaning here: index 0 fills id and index 1 fills name.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSector fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(KEYS);
            if (index == 0) {
                // Both fields are read with nextString rather than a nullable adapter, so they are
                // treated as required strings.
                id = reader.nextString();
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSector(id, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSector value = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSector) obj;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
