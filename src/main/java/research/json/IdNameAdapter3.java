/*
 * Maps a JSON object with "id" and "name" to PublicationAnalyticsOldQuery.Company2 and writes it
 * back as two name/value pairs inside an object the caller opens. Both values are treated as
 * required strings: they are read with nextString and written with the non-nullable StringAdapter.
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

public final class IdNameAdapter3 implements Adapter {
    public static final IdNameAdapter3 INSTANCE = new IdNameAdapter3();
    /**
     * selectName index 0 is id and index 1 is name.
     */
    public static final List<String> ID_NAME_FIELDS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        // Index 0 sets id and index 1 sets name; any other index returns Company2(id, name). A key
        // absent from the input leaves its variable null, and a repeated key keeps the last value.
        while (true) {
            int index = reader.selectName(ID_NAME_FIELDS);
            if (index == 0) {
                id = reader.nextString();
            } else {
                if (index != 1) {
                    return new PublicationAnalyticsOldQuery.Company2(id, name);
                }
                name = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.Company2 company = (PublicationAnalyticsOldQuery.Company2) value;
        writer.name("id");
        // StringAdapter is the non-null string adapter, so id and name are written as required
        // values.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, company.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, company.name);
    }
}
