/*
 * Reads the two string fields with nextString, storing each under its FIELD_NAMES index, and
 * returns a PublicationsQuery.Company once selectName gives a result outside that list. Writing
 * uses Adapters.StringAdapter for both fields and always emits id before name.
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
 * Maps PublicationsQuery.Company to and from "id" and "name". The enclosing object is the
 * caller's to open and close.
 */
public final class IdNameOptionAdapter implements Adapter {

    public static final IdNameOptionAdapter INSTANCE = new IdNameOptionAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Each field starts null and stays null if its name never appears, and a second occurrence
        // replaces the first.
        String id = null;
        String name = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                // Index 0 is "id", and index 1 falls through to the final branch for "name".
                id = reader.nextString();
            } else if (selectName != 1) {
                return new PublicationsQuery.Company(id, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationsQuery.Company value = (PublicationsQuery.Company) obj;
        jsonWriter.name("id");
        // Example: a Company with id "7" and name "n" writes "id":"7" and then "name":"n" into the
        // already open object.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    }
}
