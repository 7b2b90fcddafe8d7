package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NamedEntryAdapter implements w6.a_2 {
    public static final NamedEntryAdapter INSTANCE = new NamedEntryAdapter();
    /**
     * fromJson maps index 0 to id and 1 to name, so this order must stay in step with those
     * branches.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.MetadataSector fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.X0(KEYS);

            if (index == 0) {
                id = reader.q0();
            } else if (index != 1) {
                // Any other index ends the object. Unseen keys leave null, and a repeated key
                // keeps the last value.
                return new inv.feature.infoservice.research.impl.data.MetadataSector(id, name);
            } else {
                name = reader.q0();
            }
        }
    }

    @Override
    public void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.MetadataSector value = (inv.feature.infoservice.research.impl.data.MetadataSector) obj;
        writer.name("id");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.name);
    }
}
