/*
 * Converts PublicationsQuery.RetailDaily1 to and from a JSON object with a single integer field,
 * investMood. SelectionDataAdapter uses it for its retailDaily field.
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

public final class InvestMoodAdapter3 implements Adapter {
    public static final InvestMoodAdapter3 INSTANCE = new InvestMoodAdapter3();
    public static final List<String> KEYS = CollectionsKt.listOf("investMood");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer investMood = null;
        while (true) {
            // Any index except 0 ends reading. investMood stays null if the field never appeared,
            // and if the field repeats, the last number read is kept.
            if (jsonReader.selectName(KEYS) != 0) {
                return new PublicationsQuery.RetailDaily1(investMood);
            }
            investMood = jsonReader.nextInt();
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.RetailDaily1 retailDailyInfo = (PublicationsQuery.RetailDaily1) value;
        writer.name("investMood");
        // Writes the single field with the integer adapter into an object that the caller has
        // opened.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, retailDailyInfo.investMood);
    }
}
