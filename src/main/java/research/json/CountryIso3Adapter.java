/*
 * Converts a single JSON member, iso3, to and from a PublicationsQuery.Country. fromJson takes it
 * as a raw string from the reader, while toJson writes it through Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationsQuery.Country, whose only field is "iso3".
 */
public final class CountryIso3Adapter implements Adapter {
    public static final CountryIso3Adapter INSTANCE = new CountryIso3Adapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("iso3");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String iso3 = null;
        // Each matching key overwrites iso3. A missing key leaves iso3 null in the resulting
        // Country.
        while (reader.selectName(FIELD_NAMES) == 0) {
            Adapter stringAdapter = Adapters.StringAdapter;
            iso3 = reader.nextString();
        }
        return new PublicationsQuery.Country(iso3);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Country country = (PublicationsQuery.Country) value;
        writer.name("iso3");
        // The key is always written, and iso3 is passed to StringAdapter with no null check in
        // front of it.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, country.iso3);
    }
}
