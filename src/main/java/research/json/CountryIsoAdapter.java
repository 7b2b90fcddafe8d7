/*
 * Converts a one-field JSON object holding iso3 into PublicationsQuery.Country1 and back. fromJson
 * reads the fields of an object its caller has already opened, and toJson writes only the name and
 * value, leaving the braces to the caller.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationsQuery.Country1 with its single iso3 field.
 */
public final class CountryIsoAdapter implements Adapter {
    public static final CountryIsoAdapter INSTANCE = new CountryIsoAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("iso3");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String iso3 = null;
        // Any name other than iso3 ends the loop, and if iso3 never appears, Country1 is built
        // with null.
        while (reader.selectName(fieldNames) == 0) {
            iso3 = reader.nextString();
        }
        return new PublicationsQuery.Country1(iso3);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Country1 countryInfo = (PublicationsQuery.Country1) value;
        writer.name("iso3");
        // The non-nullable StringAdapter writes iso3, pairing with nextString on the read side.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, countryInfo.iso3);
    }
}
