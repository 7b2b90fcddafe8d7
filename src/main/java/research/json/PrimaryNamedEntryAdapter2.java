package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrimaryNamedEntryAdapter2 implements w6.a_2 {
    public static final PrimaryNamedEntryAdapter2 INSTANCE = new PrimaryNamedEntryAdapter2();
    /**
     * fromJson branches on positions here: 0 is id, 1 primary, 2 name. Reordering this list
     * without the branches swaps fields.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.MetadataAnalyst fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        String id = null;
        Boolean primary = null;
        String name = null;

        while (true) {
            int index = reader.X0(KEYS);

            if (index == 0) {
                id = reader.q0();
            } else if (index == 1) {
                primary = w6.b_2.g.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // Any other index ends the object and builds MetadataAnalyst. Absent keys stay
                // null, and a repeated key keeps its last value.
                return new inv.feature.infoservice.research.impl.data.MetadataAnalyst(id, primary, name);
            } else {
                name = reader.q0();
            }
        }
    }

    @Override
    public void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.MetadataAnalyst value = (inv.feature.infoservice.research.impl.data.MetadataAnalyst) obj;
        writer.name("id");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.id);
        writer.name("primary");
        w6.b_2.g.toJson(writer, customScalarAdapters, value.primary);
        writer.name("name");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.name);
    }
}
