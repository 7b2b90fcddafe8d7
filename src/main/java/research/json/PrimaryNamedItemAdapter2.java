package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes BlockMetadataAnalyst as the JSON keys "id", "primary" and "name"; one shared
 * INSTANCE serves every call.
 */
public final class PrimaryNamedItemAdapter2 implements w6.a_2 {
    public static final PrimaryNamedItemAdapter2 INSTANCE = new PrimaryNamedItemAdapter2();
    /**
     * fromJson branches on positions in this list: 0 is id, 1 primary, 2 name. Reordering it
     * without the branches swaps fields.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.BlockMetadataAnalyst fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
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
                return new inv.feature.infoservice.research.impl.data.BlockMetadataAnalyst(id, primary, name);
            } else {
                name = reader.q0();
            }
        }
    }

    @Override
    public void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.BlockMetadataAnalyst value = (inv.feature.infoservice.research.impl.data.BlockMetadataAnalyst) obj;
        writer.name("id");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.id);
        writer.name("primary");
        w6.b_2.g.toJson(writer, customScalarAdapters, value.primary);
        writer.name("name");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.name);
    }
}
