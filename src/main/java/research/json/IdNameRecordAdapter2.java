/*
 * Maps a JSON object with "id" and "name" to PublicationAnalyticsOldQuery.Company3 and back,
 * within an object the caller opens and closes. Both values are handled as required strings:
 * nextString when reading, StringAdapter when writing.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNameRecordAdapter2 implements Adapter {
    public static final IdNameRecordAdapter2 INSTANCE = new IdNameRecordAdapter2();
    /**
     * The index from selectName follows this list: 0 is id and 1 is name.
     */
    public static final List<String> ID_NAME_RECORD_FIELDS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        // Each pass stores one value. A repeated key overwrites the earlier one, and an index
        // other than 0 or 1 returns Company3(id, name), leaving null for any key that was absent.
        while (true) {
            int index = reader.selectName(ID_NAME_RECORD_FIELDS);
            if (index == 0) {
                id = reader.nextString();
            } else {
                if (index != 1) {
                    return new PublicationAnalyticsOldQuery.Company3(id, name);
                }
                name = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.Company3 company = (PublicationAnalyticsOldQuery.Company3) value;
        writer.name("id");
        // Writes id and then name with the non-nullable string adapter.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, company.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, company.name);
    }
}
