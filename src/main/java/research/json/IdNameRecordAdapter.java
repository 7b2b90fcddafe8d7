/*
 * Rebuilds a PublicationsQuery.Company1 from the "id" and "name" string values and writes the same
 * two fields back. fromJson keeps looping while selectName returns 0 or 1 and constructs the
 * result on any other value. toJson writes the fields in FIELD_NAMES order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.Company1 to and from its "id" and "name" fields. No beginObject or
 * endObject call is made here.
 */
public final class IdNameRecordAdapter implements Adapter {

    public static final IdNameRecordAdapter INSTANCE = new IdNameRecordAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A field absent from the input leaves its local null when Company1 is built.
        String id = null;
        String name = null;
        while (true) {
            // Example: input {"id":"1","name":"x","id":"2"} leaves id as "2", since each match
            // simply reassigns its local.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                id = reader.nextString();
            } else if (selectName != 1) {
                return new PublicationsQuery.Company1(id, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationsQuery.Company1 value = (PublicationsQuery.Company1) obj;
        jsonWriter.name("id");
        // Both values are written through the non-nullable Adapters.StringAdapter, paired with the
        // nextString reads in fromJson.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    }
}
