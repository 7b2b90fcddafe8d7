package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Converts between a JSON object holding "id" and "name" and a SectorRef. Neither method opens or
 * closes the object, so the reader or writer must already be inside it.
 */
public final class ItemIdNameAdapter implements w6.a_2 {
    public static final ItemIdNameAdapter INSTANCE = new ItemIdNameAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Index 0 is "id" and 1 is "name"; any other result ends the loop. A key missing from
            // the input leaves its field null, and a repeated key keeps the last value.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = reader.q0();
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.SectorRef(str, str2);
            } else {
                str2 = reader.q0();
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 writer, com.apollographql.apollo3.api.g_2 customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.SectorRef sectorRef =
                (inv.feature.infoservice.research.impl.data.SectorRef) value;
        writer.name("id");
        w6.a_2 stringAdapter = w6.b_2.a;
        stringAdapter.toJson(writer, customScalarAdapters, sectorRef.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, sectorRef.name);
    }
}
