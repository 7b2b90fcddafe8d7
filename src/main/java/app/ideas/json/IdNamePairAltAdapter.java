package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetGuestWelveLioQuery.Sector2 as an object with "id" and "name".
 */
public final class IdNamePairAltAdapter implements w6.a_2 {
    public static final IdNamePairAltAdapter INSTANCE = new IdNamePairAltAdapter();
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer num = null;
        String str = null;
        while (true) {
            // Index 0 is "id" and 1 is "name". Any other result ends the object, and fields that
            // were not seen stay null.
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                num = reader.nextInt();
            } else if (i != 1) {
                return new GetGuestWelveLioQuery.Sector2(num, str);
            } else {
                str = reader.q0();
            }
        }
    }

    /**
     * Keys are written in RESPONSE_KEYS order.
     */
    @Override
    public void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetGuestWelveLioQuery.Sector2 sector2 = (GetGuestWelveLioQuery.Sector2) obj;
        jsonWriter.name("id");
        w6.b_2.b.toJson(jsonWriter, customScalarAdapters, sector2.id);
        jsonWriter.name("name");
        w6.b_2.a.toJson(jsonWriter, customScalarAdapters, sector2.name);
    }
}
