/*
 * Reads "id" and "name" as strings into a PublicationsQuery.Company2 and writes them back as two
 * fields. The read loop assigns by FIELD_NAMES index and returns once selectName gives neither 0
 * nor 1. The write always puts id before name.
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
 * Maps PublicationsQuery.Company2 to and from "id" and "name". The enclosing object is left to
 * the caller.
 */
public final class IdNameValueAdapter implements Adapter {

    public static final IdNameValueAdapter INSTANCE = new IdNameValueAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // Only 0 and 1 are matched, so objects with these fields in either order give the same
            // Company2, and one lacking "name" yields a null name.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                id = reader.nextString();
            } else if (selectName != 1) {
                return new PublicationsQuery.Company2(id, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationsQuery.Company2 value = (PublicationsQuery.Company2) obj;
        jsonWriter.name("id");
        // A single StringAdapter reference is reused for both writes, consistent with nextString
        // on the read side.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    }
}
