/*
 * Both values use non-nullable string handling: nextString when reading and Adapters.StringAdapter
 * when writing. fromJson breaks out of its name loop on the first result outside FIELD_NAMES and
 * builds the Sector after the loop, instead of returning from inside it.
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

/**
 * Reads and writes PublicationAnalyticsOldQuery.Sector as its "id" and "name" fields.
 * Neither method begins or ends the enclosing JSON object, so the caller must handle that.
 */
public final class IdNameAdapter implements Adapter {
    public static final IdNameAdapter INSTANCE = new IdNameAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // Index 0 is "id" and 1 is "name". A repeated name overwrites the earlier value, and a
            // name never seen leaves its field null in the Sector.
            int i = reader.selectName(FIELD_NAMES);
            if (i == 0) {
                id = reader.nextString();
            } else if (i != 1) {
                break;
            } else {
                name = reader.nextString();
            }
        }
        return new PublicationAnalyticsOldQuery.Sector(id, name);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationAnalyticsOldQuery.Sector value = (PublicationAnalyticsOldQuery.Sector) obj;
        jsonWriter.name("id");
        // Output order is fixed as id first, then name, regardless of input order.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    }
}
