/*
 * Converts PublicationsUnqualifiedQuery.AdditionalMetadataFields to and from an object with two
 * optional nested objects, "tradeIdea" and "retailDaily". Each nested object goes through an
 * ObjectAdapter around either TradeIdeaDetailAdapter or InvestMoodAdapter2, the second of which
 * reads the single investMood integer. Null for either field is handled here, by peeking the next
 * token on read and by checking the field before calling the wrapper on write.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchResponseAdapter implements Adapter {
    public static final ResearchResponseAdapter INSTANCE = new ResearchResponseAdapter();
    /**
     * Index 0 is tradeIdea and index 1 is retailDaily; the branches below depend on this order.
     */
    public static final List<String> RESEARCH_RESPONSE_FIELDS = CollectionsKt.listOf(new String[]{"tradeIdea", "retailDaily"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        PublicationsUnqualifiedQuery.TradeIdea tradeIdea = null;
        PublicationsUnqualifiedQuery.RetailDaily retailDaily = null;
        while (true) {
            int index = reader.selectName(RESEARCH_RESPONSE_FIELDS);
            if (index == 0) {
                // A wrapper over TradeIdeaDetailAdapter, built anew each time the key appears.
                ObjectAdapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaDetailAdapter.INSTANCE, false);
                // Rejects an adapter that already handles null, because null is handled by the
                // peek that follows.
                if ((Object) tradeIdeaAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // A JSON null is skipped and read as null
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    tradeIdea = null;
                } else {
                    tradeIdea = (PublicationsUnqualifiedQuery.TradeIdea) tradeIdeaAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                // Any index other than 0 or 1 ends reading, and missing fields stay null. For
                // example, {"retailDaily":{"investMood":3}} yields AdditionalMetadataFields(null,
                // RetailDaily(3)).
                if (index != 1) {
                    return new PublicationsUnqualifiedQuery.AdditionalMetadataFields(tradeIdea, retailDaily);
                }
                ObjectAdapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter2.INSTANCE, false);
                if ((Object) retailDailyAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Null is handled the same way as for tradeIdea; otherwise InvestMoodAdapter2
                // builds the RetailDaily.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    retailDaily = null;
                } else {
                    retailDaily = (PublicationsUnqualifiedQuery.RetailDaily) retailDailyAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.AdditionalMetadataFields fields = (PublicationsUnqualifiedQuery.AdditionalMetadataFields) value;
        // Writes tradeIdea and then retailDaily. Both keys are emitted every time, and a null
        // value becomes JSON null.
        writer.name("tradeIdea");
        ObjectAdapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaDetailAdapter.INSTANCE, false);
        if ((Object) tradeIdeaAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationsUnqualifiedQuery.TradeIdea tradeIdea = fields.tradeIdea;
        if (tradeIdea == null) {
            writer.nullValue();
        } else {
            tradeIdeaAdapter.toJson(writer, customScalarAdapters, tradeIdea);
        }
        writer.name("retailDaily");
        // A wrapper over InvestMoodAdapter2, the same as the one used when reading.
        ObjectAdapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter2.INSTANCE, false);
        if ((Object) retailDailyAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationsUnqualifiedQuery.RetailDaily retailDaily = fields.retailDaily;
        if (retailDaily == null) {
            writer.nullValue();
        } else {
            retailDailyAdapter.toJson(writer, customScalarAdapters, retailDaily);
        }
    }
}
