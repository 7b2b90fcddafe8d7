/*
 * Reads and writes PublicationsQuery.Sector2, an id and a name, as two string members of a JSON
 * object that the caller opens and closes.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SectorAdapter implements Adapter {
    public static final SectorAdapter INSTANCE = new SectorAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // 0 stores the id and 1 stores the name. Any other index returns at once, so
            // {"id":"s1"} alone gives Sector2("s1", null), and a key seen twice keeps its last
            // value.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = reader.nextString();
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector2(str, str2);
            } else {
                str2 = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector2 sectorInfo =
                (inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector2) value;
        // Both keys are written unconditionally through Adapters.StringAdapter, the non-null
        // string adapter, in RESPONSE_NAMES order, so fromJson reads them back into the same
        // fields.
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, sectorInfo.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, sectorInfo.name);
    }
}
