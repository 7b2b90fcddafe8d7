/*
 * Maps a JSON object with a single integer "investMood" to
 * PublicationsUnqualifiedQuery.RetailDaily and writes it back as one name/value pair inside an
 * object the caller opens.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InvestMoodAdapter2 implements Adapter {
    public static final InvestMoodAdapter2 INSTANCE = new InvestMoodAdapter2();
    public static final List<String> INVEST_MOOD_FIELDS = CollectionsKt.listOf("investMood");

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer num = null;
        // Reads while the next name is investMood, boxing the int from nextInt into num. A
        // repeated key keeps its last value, and a missing key leaves num null.
        while (reader.selectName(INVEST_MOOD_FIELDS) == 0) {
            num = reader.nextInt();
        }
        return new PublicationsUnqualifiedQuery.RetailDaily(num);
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.RetailDaily retailDaily = (PublicationsUnqualifiedQuery.RetailDaily) value;
        writer.name("investMood");
        // IntAdapter is the non-nullable int adapter, so investMood is written as a required
        // number.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, retailDaily.investMood);
    }
}
