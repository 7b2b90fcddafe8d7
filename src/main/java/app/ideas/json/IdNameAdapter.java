package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads Sector2. Index 0 is id and index 1 is name. Every other index returns, so a name that
 * never appears stays null.
 */
public final class IdNameAdapter implements w6.a_2 {
    public static final IdNameAdapter INSTANCE = new IdNameAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        Integer num = null;
        String string = null;
        while (true) {
            int iX0 = jsonReader.X0(NAMES);
            if (iX0 == 0) {
                // id is read with nextInt and written back through w6.b_2.b.
                num = jsonReader.nextInt();
            } else if (iX0 != 1) {
                return new GetGuestWelveLioListQuery.Sector2(num, string);
            } else {
                string = jsonReader.q0();
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, com.apollographql.apollo3.api.g_2 customScalarAdapters, Object value) throws IOException {
        GetGuestWelveLioListQuery.Sector2 getGuestWelveLioListQuery_sector = (GetGuestWelveLioListQuery.Sector2) value;
        jsonWriter.name("id");
        w6.b_2.b.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_sector.id);
        jsonWriter.name("name");
        w6.b_2.a.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_sector.name);
    }
}
