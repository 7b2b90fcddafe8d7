/*
 * Converts PublicationAnalyticsOldQuery.InvestMoodHolder to and from a one-key object whose
 * "investMood" value is an integer. fromJson reads each matched value with nextInt, and toJson
 * writes it through Adapters.IntAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InvestMoodAdapter4 implements Adapter {
    public static final InvestMoodAdapter4 INSTANCE = new InvestMoodAdapter4();
    /**
     * Index 0 is the only match the read loop accepts.
     */
    public static final List<String> questions = CollectionsKt.listOf("investMood");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // The local is typed Object, so the int from nextInt is boxed to Integer; if the key never
        // appears, it stays null.
        Object object = null;
        while (jsonReader.selectName(questions) == 0) {
            Adapter ja = Adapters.StringAdapter;
            // A repeated key overwrites the earlier value, so the last one wins.
            object = jsonReader.nextInt();
        }
        // The cast succeeds for both a boxed Integer and null, so {} gives InvestMoodHolder(null).
        return new PublicationAnalyticsOldQuery.InvestMoodHolder((Integer)object);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // value must be an InvestMoodHolder, or the cast throws ClassCastException.
        PublicationAnalyticsOldQuery.InvestMoodHolder holder = (PublicationAnalyticsOldQuery.InvestMoodHolder) value;
        // The value is written through Adapters.IntAdapter, not through the nextInt call used on read. The
        // caller owns the enclosing object.
        jsonWriter.name("investMood");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, holder.investMood);
    }
}
