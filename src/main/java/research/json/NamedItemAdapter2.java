/*
 * Reads an object of two strings and writes it back with id first and name second.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import kotlin.collections.CollectionsKt;

/**
 * Maps an id/name object to PublicationsQuery.Sector.
 */
public final class NamedItemAdapter2 implements Adapter {
    public static final NamedItemAdapter2 INSTANCE = new NamedItemAdapter2();
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        String id = null;
        String name = null;

        // Keys may come in any order. A key that never appears leaves its field null, and a
        // repeated key keeps the last value read.
        while (true) {
            int selector = reader.selectName(NAMES);
            if (selector != 0) {
                if (selector != 1)
                    break;
                // Both keys are read with nextString and no null peek, unlike the nullable string
                // fields elsewhere in this package.
                name = reader.nextString();
            } else {
                id = reader.nextString();
            }
        }

        return new PublicationsQuery.Sector(id, name);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws IOException {
        PublicationsQuery.Sector sector = (PublicationsQuery.Sector) value;

        // Writing uses the non-nullable StringAdapter for both fields, matching the nextString
        // reads.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, context, sector.id);

        writer.name("name");
        Adapters.StringAdapter.toJson(writer, context, sector.name);
    }
}
