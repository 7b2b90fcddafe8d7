package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationAnalyticsOldQuery.InvestMoodHolder to an object with the one integer field
 * "investMood".
 */
public final class InvestMoodAdapter4 implements a_2 {
    public static final InvestMoodAdapter4 INSTANCE = new InvestMoodAdapter4();
    public static final List<String> questions = CollectionsKt.listOf("investMood");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Object object = null;
        while (jsonReader.selectName(questions) == 0) {
            a_2 ja = b_2.a;
            // The int from nextInt is boxed into object, so the cast to Integer below holds. If
            // the key is absent, investMood is null.
            object = jsonReader.nextInt();
        }
        return new PublicationAnalyticsOldQuery.InvestMoodHolder((Integer)object);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.InvestMoodHolder holder = (PublicationAnalyticsOldQuery.InvestMoodHolder) value;
        // The value is written through b_2.b, not through the nextInt call used on read. The
        // caller owns the enclosing object.
        jsonWriter.name("investMood");
        b_2.b.toJson(jsonWriter, customScalarAdapters, holder.investMood);
    }
}
