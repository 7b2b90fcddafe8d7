/*
 * Maps a JSON object with "id", "primary" and "name" to
 * PublicationsUnqualifiedQuery.ChapterMetadataAnalyst and back, inside an object the caller
 * manages. id and name are required strings, read with nextString and written with StringAdapter,
 * while primary is a Boolean that may be null in both directions.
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

public final class IdPrimaryNameAdapter2 implements Adapter {
    public static final IdPrimaryNameAdapter2 INSTANCE = new IdPrimaryNameAdapter2();
    /**
     * The indices follow this list: 0 is id, 1 is primary and 2 is name.
     */
    public static final List<String> ID_PRIMARY_NAME_FIELDS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        Boolean primary = null;
        String name = null;
        while (true) {
            int index = reader.selectName(ID_PRIMARY_NAME_FIELDS);
            if (index == 0) {
                id = reader.nextString();
            } else if (index == 1) {
                primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Only index 2 goes on to read name. Any other value builds
                // ChapterMetadataAnalyst(id, primary, name), so {"name":"N","id":"7"} gives ("7",
                // null, "N") because primary never appeared.
                if (index != 2) {
                    return new PublicationsUnqualifiedQuery.ChapterMetadataAnalyst(id, primary, name);
                }
                name = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.ChapterMetadataAnalyst analyst = (PublicationsUnqualifiedQuery.ChapterMetadataAnalyst) value;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, analyst.id);
        // Writes the keys in list order, with primary passed through the nullable Boolean adapter
        // so null round-trips.
        writer.name("primary");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, analyst.primary);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, analyst.name);
    }
}
