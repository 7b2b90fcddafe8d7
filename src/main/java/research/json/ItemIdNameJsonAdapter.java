package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.AssetClassInfo;
import kotlin.collections.CollectionsKt;

/**
 * Maps id and name strings to and from AssetClassInfo.
 */
public final class ItemIdNameJsonAdapter implements w6.a_2 {
    public static final ItemIdNameJsonAdapter INSTANCE = new ItemIdNameJsonAdapter();
    /**
     * Index 0 is id and 1 is name. The branches in fromJson depend on this order.
     */
    public static final List<String> NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(NAMES);
            // Any other index ends the object. Absent fields stay null, and a repeated key keeps
            // its last value.
            if (index != 0) {
                if (index != 1) {
                    return new AssetClassInfo(id, name);
                }
                w6.a_2 stringAdapter = w6.b_2.a;
                name = reader.q0();
            } else {
                w6.a_2 stringAdapter = w6.b_2.a;
                id = reader.q0();
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        AssetClassInfo info = (AssetClassInfo) value;
        // Writes id then name. The enclosing object is opened and closed outside this method.
        jsonWriter.name("id");
        w6.a_2 stringAdapter = w6.b_2.a;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, info.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, info.name);
    }
}
