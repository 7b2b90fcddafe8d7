package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NamedItemAdapter implements w6.a_2 {
    public static final NamedItemAdapter INSTANCE = new NamedItemAdapter();
    /**
     * fromJson branches on positions here: 0 is id and 1 is name. Keep this order in step with
     * those branches.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.BlockMetadataSector fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.X0(KEYS);
            if (index == 0) {
                id = reader.q0();
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.BlockMetadataSector(id, name);
            } else {
                name = reader.q0();
            }
        }
    }

    @Override
    public void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.BlockMetadataSector value = (inv.feature.infoservice.research.impl.data.BlockMetadataSector) obj;
        writer.name("id");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.name);
    }
}
