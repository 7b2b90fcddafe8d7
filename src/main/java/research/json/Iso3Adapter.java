/*
 * Reads and writes PublicationsUnqualifiedQuery.MetadataCountry as a single "iso3" string field
 * inside an object the caller opens and closes.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import kotlin.collections.CollectionsKt;

public final class Iso3Adapter implements Adapter {

    public static final Iso3Adapter INSTANCE = new Iso3Adapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("iso3");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String iso3 = null;
        // The loop keeps reading while the next name is "iso3" at index 0 and stops at any other
        // result. A repeated "iso3" keeps its last value, and an absent one leaves iso3 null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            iso3 = reader.nextString();
        }
        return new PublicationsUnqualifiedQuery.MetadataCountry(iso3);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationsUnqualifiedQuery.MetadataCountry value = (PublicationsUnqualifiedQuery.MetadataCountry) obj;
        jsonWriter.name("iso3");
        // Writing uses the non-nullable string adapter, matching nextString on the read side.
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.iso3);
    }
}
