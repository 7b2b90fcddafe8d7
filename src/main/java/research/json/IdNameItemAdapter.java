/*
 * Converts PublicationAnalyticsOldQuery.AssetClass to and from two string fields, "id" and "name",
 * within an object whose braces the caller handles. Reading loops over selectName results, storing
 * each match, and returns the AssetClass at the first result outside FIELD_NAMES. Writing emits id
 * then name.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import kotlin.collections.CollectionsKt;

public final class IdNameItemAdapter implements Adapter {

    public static final IdNameItemAdapter INSTANCE = new IdNameItemAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // Matches are by position in FIELD_NAMES, so {"name":"b","id":"a"} yields index 1 then
            // 0 and still gives id "a" and name "b".
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                id = reader.nextString();
            } else if (selectName != 1) {
                return new PublicationAnalyticsOldQuery.AssetClass(id, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationAnalyticsOldQuery.AssetClass value = (PublicationAnalyticsOldQuery.AssetClass) obj;
        jsonWriter.name("id");
        // The non-nullable string adapter is used for both values, matching the nextString reads
        // in fromJson.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    }
}
