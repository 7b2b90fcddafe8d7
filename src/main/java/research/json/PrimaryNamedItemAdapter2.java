/*
 * Reads and writes a BlockMetadataAnalyst as a JSON object of id, primary and name. fromJson
 * collects whichever of the three keys arrive, in any order, and constructs the result once the
 * key index falls outside the list. toJson writes id, primary and name in that order. Neither
 * method begins or ends the object itself.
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

public final class PrimaryNamedItemAdapter2 implements Adapter {
    public static final PrimaryNamedItemAdapter2 INSTANCE = new PrimaryNamedItemAdapter2();
    /**
     * Each field's branch in fromJson is chosen by its position in this list.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAnalyst fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        Boolean primary = null;
        String name = null;
        while (true) {
            int index = reader.selectName(KEYS);

            if (index == 0) {
                id = reader.nextString();
            } else if (index == 1) {
                // Only primary is read through a nullable adapter, so it can end up null either
                // from a JSON null or from a missing key.
                primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // Arguments follow the list order, so an object with just {"name":"B"} yields id
                // null, primary null and name "B".
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAnalyst(id, primary, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAnalyst value = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAnalyst) obj;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("primary");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
