/*
 * Maps a SelectionTradeIdea to and from a JSON object body with six fields: four strings, an
 * integer horizon, and a decimal target level handled by BigDecimalAdapter. fromJson fills locals
 * by key index and builds the result once selectName returns an index outside 0 to 5, and toJson
 * writes all six names in keys order. The caller opens and closes the enclosing object.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.SelectionTradeIdea;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradeIdeaAdapter5 implements Adapter {

    public static final TradeIdeaAdapter5 INSTANCE = new TradeIdeaAdapter5();

    /**
     * The JSON name is "closingIdeaID" with a capital ID, while the local in fromJson is
     * closingIdeaId; its index here, 1, is what links them.
     */
    public static final List<String> keys = CollectionsKt.listOf("tradeIdeaAction", "closingIdeaID", "tradeIdeaType", "horizonTime", "targetLevel", "targetPriceCurrency");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer horizonTime = null;
        String tradeIdeaAction = null;
        String closingIdeaId = null;
        String tradeIdeaType = null;
        String targetPriceCurrency = null;
        BigDecimal targetLevel = null;

        while(true) {
           switch (reader.selectName(keys)) {
                case 0: tradeIdeaAction = reader.nextString();
                    break;
                // Only closingIdeaID goes through NullableStringAdapter here, since the other
                // strings are read with nextString and horizonTime with nextInt.
                case 1: closingIdeaId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2: tradeIdeaType = reader.nextString();
                    break;
                case 3: horizonTime = reader.nextInt();
                    break;
                case 4: targetLevel = BigDecimalAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 5: targetPriceCurrency = reader.nextString();
                    break;
                default:
                    // The constructor takes its arguments in a different order from keys (action,
                    // horizon, closing id, type, currency, then target level), so a new field must
                    // be placed by constructor position, not by key index.
                    return new SelectionTradeIdea(tradeIdeaAction, horizonTime, closingIdeaId, tradeIdeaType, targetPriceCurrency, targetLevel);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        SelectionTradeIdea tradeIdea = (SelectionTradeIdea) value;
        writer.name("tradeIdeaAction");
        Adapter<String> stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, tradeIdea.tradeIdeaAction);
        writer.name("closingIdeaID");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, tradeIdea.closingIdeaID);
        writer.name("tradeIdeaType");
        stringAdapter.toJson(writer, customScalarAdapters, tradeIdea.tradeIdeaType);
        writer.name("horizonTime");
        // horizonTime goes through IntAdapter, the counterpart of the nextInt read in case 3.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, tradeIdea.horizonTime);
        writer.name("targetLevel");
        BigDecimalAdapter.INSTANCE.toJson(writer, customScalarAdapters, tradeIdea.targetLevel);
        writer.name("targetPriceCurrency");
        stringAdapter.toJson(writer, customScalarAdapters, tradeIdea.targetPriceCurrency);
    }


}
