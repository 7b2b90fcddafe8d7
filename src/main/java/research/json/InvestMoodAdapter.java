/*
 * Converts the single numeric member investMood to and from a
 * PublicationsUnqualifiedQuery.SelectionRetailDaily. ResearchSelectionAdapter in this package uses
 * it for its retailDaily key.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InvestMoodAdapter implements Adapter {
    public static final InvestMoodAdapter INSTANCE = new InvestMoodAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("investMood");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // investMood is a boxed Integer so that a missing key can reach the constructor as null.
        Integer investMood = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            Adapter stringAdapter = Adapters.StringAdapter;
            // The value is read with nextInt and boxed; toJson writes it back through
            // Adapters.IntAdapter. A repeated key keeps the last number read.
            investMood = Integer.valueOf(reader.nextInt());
        }
        return new PublicationsUnqualifiedQuery.SelectionRetailDaily(investMood);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // value must be a SelectionRetailDaily, or this cast throws ClassCastException.
        PublicationsUnqualifiedQuery.SelectionRetailDaily retailDaily = (PublicationsUnqualifiedQuery.SelectionRetailDaily) value;
        writer.name("investMood");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, retailDaily.investMood);
    }
}
