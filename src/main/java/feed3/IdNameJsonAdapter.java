/*
 * Apollo adapter for InstrumentIssuerAndSectorQuery.Sector2, the id and name strings of one
 * sector; SectorsJsonAdapter uses it for each element of its sectors list. Only the field pairs
 * are handled, not the enclosing braces.
 */
package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.feed.core.impl.data.InstrumentIssuerAndSectorQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class IdNameJsonAdapter implements Adapter {
    public static final IdNameJsonAdapter INSTANCE = new IdNameJsonAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // Fields may arrive in either order, and any other index ends the loop. So
            // {"name":"Energy","id":"7"} yields Sector2("7", "Energy"), and a missing field stays
            // null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new InstrumentIssuerAndSectorQuery.Sector2(id, name);
                }
                Adapter stringAdapter = Adapters.StringAdapter;
                name = reader.nextString();
                continue;
            }
            Adapter stringAdapter = Adapters.StringAdapter;
            id = reader.nextString();
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentIssuerAndSectorQuery.Sector2 sector2 = (InstrumentIssuerAndSectorQuery.Sector2) obj;
        // Writes id then name through the non-nullable StringAdapter, unlike the nullable string
        // handling in the other adapters of this package.
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, sector2.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, sector2.name);
    }
}
