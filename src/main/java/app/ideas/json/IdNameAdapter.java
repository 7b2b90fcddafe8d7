/*
 * Converts GetGuestWelveLioListQuery.Sector, an integer id plus a name, between JSON and objects.
 * fromJson reads the two values as selectName matches them and returns the Sector once the index
 * is neither 0 nor 1. toJson writes id and then name as pairs inside an object its caller opens.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class IdNameAdapter implements Adapter {
    public static final IdNameAdapter INSTANCE = new IdNameAdapter();
    /**
     * Index 0 is id and 1 is name; fromJson's branches depend on this order.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer num = null;
        String string = null;
        while (true) {
            int iX0 = jsonReader.selectName(NAMES);
            if (iX0 == 0) {
                // id is read with nextInt and written back through Adapters.IntAdapter.
                num = jsonReader.nextInt();
            } else if (iX0 != 1) {
                // A name absent from the input reaches the constructor as null, so an object
                // holding only name "n" gives Sector(null, "n").
                return new GetGuestWelveLioListQuery.Sector(num, string);
            } else {
                string = jsonReader.nextString();
            }
        }
    }

    /**
     * Both fields use the non-null adapters, IntAdapter for id and StringAdapter for name.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetGuestWelveLioListQuery.Sector getGuestWelveLioListQuery_sector = (GetGuestWelveLioListQuery.Sector) value;
        jsonWriter.name("id");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_sector.id);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_sector.name);
    }
}
