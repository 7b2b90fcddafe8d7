package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.ChapterMetadataCompany;
import kotlin.collections.CollectionsKt;

/**
 * Maps id and name strings to and from ChapterMetadataCompany.
 */
public final class IdNameJsonAdapter implements w6.a_2 {
    public static final IdNameJsonAdapter INSTANCE = new IdNameJsonAdapter();
    /**
     * Index 0 is id and 1 is name. Reordering this list swaps the values assigned in fromJson.
     */
    public static final List<String> NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(NAMES);
            // Any other index ends reading. A field never seen stays null, and duplicates keep the
            // last value.
            if (index != 0) {
                if (index != 1) {
                    return new ChapterMetadataCompany(id, name);
                }
                w6.a_2 stringAdapter = w6.b_2.a;
                name = reader.q0();
            } else {
                w6.a_2 stringAdapter = w6.b_2.a;
                id = reader.q0();
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        ChapterMetadataCompany company = (ChapterMetadataCompany) value;
        // Writes id then name only. The surrounding object is not opened or closed here.
        jsonWriter.name("id");
        w6.a_2 stringAdapter = w6.b_2.a;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, company.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, company.name);
    }
}
