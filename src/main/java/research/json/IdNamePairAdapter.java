/*
 * Maps a JSON object with "id" and "name" to PublicationsUnqualifiedQuery.ChapterMetadataSector
 * and writes it back inside an object the caller opens. Both strings are required on both sides:
 * they are read with nextString and written with StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNamePairAdapter implements Adapter {
    public static final IdNamePairAdapter INSTANCE = new IdNamePairAdapter();
    /**
     * Index 0 is id and index 1 is name; the branches below rely on this order.
     */
    public static final List<String> ID_NAME_PAIR_FIELDS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        // The loop reads keys in whatever order they arrive, and the last value seen for a key
        // wins. Any index other than 0 or 1 builds ChapterMetadataSector(id, name), with null for
        // any key that never appeared.
        while (true) {
            int index = reader.selectName(ID_NAME_PAIR_FIELDS);
            if (index == 0) {
                id = reader.nextString();
            } else {
                if (index != 1) {
                    return new PublicationsUnqualifiedQuery.ChapterMetadataSector(id, name);
                }
                name = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.ChapterMetadataSector sector = (PublicationsUnqualifiedQuery.ChapterMetadataSector) value;
        writer.name("id");
        // Both fields go through the non-null StringAdapter, in list order.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, sector.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, sector.name);
    }
}
