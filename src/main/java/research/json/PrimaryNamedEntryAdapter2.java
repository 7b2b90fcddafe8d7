/*
 * Converts a MetadataAnalyst to and from a JSON object with id, primary and name. Reading takes
 * the keys in any order and builds the result once the key index falls outside the list. Writing
 * emits the three fields in list order. The caller opens and closes the enclosing object.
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

public final class PrimaryNamedEntryAdapter2 implements Adapter {
    public static final PrimaryNamedEntryAdapter2 INSTANCE = new PrimaryNamedEntryAdapter2();
    /**
     * In fromJson, indexes 0, 1 and 2 select id, primary and name.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataAnalyst fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        Boolean primary = null;
        String name = null;

        while (true) {
            int index = reader.selectName(KEYS);

            if (index == 0) {
                id = reader.nextString();
            } else if (index == 1) {
                // primary goes through the nullable Boolean adapter, so a JSON null here is kept
                // as null. id and name use nextString instead.
                primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // For example, {"id":"7","primary":null,"name":"A"} ends with id "7", primary null
                // and name "A", and any key that is not seen stays null.
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataAnalyst(id, primary, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataAnalyst value = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.MetadataAnalyst) obj;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("primary");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
