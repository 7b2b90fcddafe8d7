/*
 * Converts PublicationsQuery.AdditionalMetadataFields to and from a JSON object with two optional
 * nested objects. tradeIdea is delegated to TradeIdeaAdapter2 and retailDaily to
 * RetailInvestMoodAdapter, each wrapped in an unbuffered ObjectAdapter. Nulls are handled in this
 * class: a JSON null becomes a Java null on reading, and a Java null becomes a JSON null on
 * writing. Both directions use the KEYS order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradeIdeaRetailAdapter implements Adapter {
    public static final TradeIdeaRetailAdapter INSTANCE = new TradeIdeaRetailAdapter();
    /**
     * Index 0 is tradeIdea and index 1 is retailDaily. The constructor also takes the fields in
     * this order.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"tradeIdea", "retailDaily"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        PublicationsQuery.TradeIdea tradeIdea = null;
        PublicationsQuery.RetailDaily retailDaily = null;
        while (true) {
            // Each loop pass handles one known field. Any index other than 0 or 1 ends the object,
            // and the two values are returned with an absent field left null.
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                Adapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter2.INSTANCE, false);
                // Refuses a delegate that already handles null, because the peek below handles it.
                // In that case reading fails with IllegalStateException.
                boolean notNullable = true;
                if (tradeIdeaAdapter instanceof NullableAdapter) {
                    notNullable = false;
                }
                if (notNullable) {
                    // A JSON null tradeIdea is consumed and stored as null rather than passed to
                    // the object adapter, which expects an object. Any other value is decoded by
                    // TradeIdeaAdapter2.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        tradeIdea = null;
                    } else {
                        tradeIdea = (PublicationsQuery.TradeIdea) tradeIdeaAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else if (index != 1) {
                // A repeated key overwrites its earlier value, so the returned fields reflect the
                // last occurrence of each.
                return new PublicationsQuery.AdditionalMetadataFields(tradeIdea, retailDaily);
            } else {
                Adapter retailDailyAdapter = new ObjectAdapter<>(RetailInvestMoodAdapter.INSTANCE, false);
                boolean retailDailyNotNullable = true;
                if (retailDailyAdapter instanceof NullableAdapter) {
                    retailDailyNotNullable = false;
                }
                if (retailDailyNotNullable) {
                    // The same null rule applies to retailDaily: null is consumed, and an object
                    // is decoded by RetailInvestMoodAdapter into a RetailDaily.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        retailDaily = null;
                    } else {
                        retailDaily = (PublicationsQuery.RetailDaily) retailDailyAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.AdditionalMetadataFields fields = (PublicationsQuery.AdditionalMetadataFields) value;
        // tradeIdea is written first, and the retailDaily name is written only inside the
        // tradeIdea guard. This keeps the output in KEYS order.
        writer.name("tradeIdea");
        Adapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter2.INSTANCE, false);
        boolean notNullable = true;
        if (tradeIdeaAdapter instanceof NullableAdapter) {
            notNullable = false;
        }
        if (notNullable) {
            PublicationsQuery.TradeIdea tradeIdea = fields.tradeIdea;
            // A null tradeIdea is written as JSON null. This mirrors the peek in fromJson, so a
            // missing or null field reads back as null.
            if (tradeIdea == null) {
                writer.nullValue();
            } else {
                tradeIdeaAdapter.toJson(writer, customScalarAdapters, tradeIdea);
            }
            writer.name("retailDaily");
            Adapter retailDailyAdapter = new ObjectAdapter<>(RetailInvestMoodAdapter.INSTANCE, false);
            boolean retailDailyNotNullable = true;
            if (retailDailyAdapter instanceof NullableAdapter) {
                retailDailyNotNullable = false;
            }
            if (retailDailyNotNullable) {
                PublicationsQuery.RetailDaily retailDaily = fields.retailDaily;
                // A null retailDaily becomes JSON null, so the object always carries both names.
                if (retailDaily == null) {
                    writer.nullValue();
                } else {
                    retailDailyAdapter.toJson(writer, customScalarAdapters, retailDaily);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
