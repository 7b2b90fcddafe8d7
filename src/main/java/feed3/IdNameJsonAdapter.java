package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.feed.core.impl.data.InstrumentIssuerAndSectorQuery;

/**
 * Reads and writes Sector2 from "id" and "name". Any other name ends parsing, and a field that
 * never appears stays null.
 */
public final class IdNameJsonAdapter implements w6.a_2 {
    public static final IdNameJsonAdapter INSTANCE = new IdNameJsonAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new InstrumentIssuerAndSectorQuery.Sector2(id, name);
                }
                w6.a_2 stringAdapter = w6.b_2.a;
                // Both fields are read directly from the reader, and a repeated name keeps its
                // last value.
                name = reader.q0();
                continue;
            }
            w6.a_2 stringAdapter = w6.b_2.a;
            id = reader.q0();
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentIssuerAndSectorQuery.Sector2 sector2 = (InstrumentIssuerAndSectorQuery.Sector2) obj;
        jsonWriter.name("id");
        w6.a_2 stringAdapter = w6.b_2.a;
        // One adapter writes both fields, and both names are always written.
        stringAdapter.toJson(jsonWriter, customScalarAdapters, sector2.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, sector2.name);
    }
}
