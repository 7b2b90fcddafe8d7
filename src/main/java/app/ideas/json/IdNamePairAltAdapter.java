/*
 * Converts between the body of a JSON object and GetGuestWelveLioQuery.Sector, with an int "id"
 * and a "name" string. Only the fields are handled here, and the caller supplies the surrounding
 * object braces.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes GetGuestWelveLioQuery.Sector as an object with "id" and "name".
 */
public final class IdNamePairAltAdapter implements Adapter {
    public static final IdNamePairAltAdapter INSTANCE = new IdNamePairAltAdapter();
    /**
     * Position 0 is "id" and position 1 is "name", which is what the branches below test.
     */
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer num = null;
        String str = null;
        while (true) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and an
            // absent key stays null.
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                num = reader.nextInt();
            } else if (i != 1) {
                return new GetGuestWelveLioQuery.Sector(num, str);
            } else {
                str = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetGuestWelveLioQuery.Sector sector2 = (GetGuestWelveLioQuery.Sector) obj;
        jsonWriter.name("id");
        // Both fields are written with the non-null adapters: IntAdapter for id and StringAdapter
        // for name.
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, sector2.id);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, sector2.name);
    }
}
