/*
 * Maps PublicationAnalyticsOldQuery.ResearchCountry to and from a JSON object that holds one
 * string field, iso3.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CountryIso3Adapter2 implements Adapter {
    public static final CountryIso3Adapter2 INSTANCE = new CountryIso3Adapter2();
    public static final List<String> KEYS = CollectionsKt.listOf("iso3");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String iso3 = null;
        while (true) {
            // A result other than 0 means no known field remains, so the ResearchCountry is built
            // at once. A missing iso3 becomes null, and a repeated iso3 keeps only its last value.
            if (jsonReader.selectName(KEYS) != 0) {
                return new PublicationAnalyticsOldQuery.ResearchCountry(iso3);
            }
            iso3 = jsonReader.nextString();
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.ResearchCountry country = (PublicationAnalyticsOldQuery.ResearchCountry) value;
        writer.name("iso3");
        // Only the iso3 field is written. The surrounding object must already be open in the
        // writer.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, country.iso3);
    }
}
