/*
 * Converts TradeIdea to and from a JSON object with six fields. Most strings are read with
 * nextString, closingIdeaID through the nullable string adapter, horizonTime as an int and
 * targetLevel through BigDecimalAdapter. toJson writes the fields back in fieldNames order with
 * the matching adapters. The locals in fromJson start null, so any key absent from the JSON
 * reaches the TradeIdea constructor as null.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradeIdeaAdapter4 implements Adapter {
    public static final TradeIdeaAdapter4 INSTANCE = new TradeIdeaAdapter4();
    /**
     * Indices 0 through 5 follow this order. The JSON key is closingIdeaID, while the model field
     * is closingIdeaId.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"tradeIdeaAction", "closingIdeaID", "tradeIdeaType", "horizonTime", "targetLevel", "targetPriceCurrency"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BigDecimal targetLevel = null;
        String closingIdeaId = null;
        Integer horizonTime = null;
        String tradeIdeaType = null;
        String targetPriceCurrency = null;
        String tradeIdeaAction = null;
        while (true) {
            // Each index from 0 to 5 fills one local; any other result ends the loop through the
            // return.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                tradeIdeaAction = jsonReader.nextString();
            } else if (selectName == 1) {
                NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
                // closingIdeaID is the only field read through a nullable adapter, so a JSON null
                // is accepted here and stored as null.
                closingIdeaId = nullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
            } else if (selectName == 2) {
                Adapter stringAdapter = Adapters.StringAdapter;
                tradeIdeaType = jsonReader.nextString();
            } else if (selectName == 3) {
                Adapter stringAdapter = Adapters.StringAdapter;
                // horizonTime is read as an int and boxed into an Integer; toJson writes it back
                // with Adapters.IntAdapter.
                horizonTime = jsonReader.nextInt();
            } else if (selectName == 4) {
                // targetLevel is delegated to BigDecimalAdapter, the same adapter that toJson uses
                // for it.
                targetLevel = BigDecimalAdapter.INSTANCE.fromJson(jsonReader, customScalarAdapters);
            } else if (selectName != 5) {
                // The constructor order differs from fieldNames: action, horizonTime,
                // closingIdeaId, type, currency, then targetLevel.
                return new inv.feature.infoservice.research.impl.data.TradeIdea(tradeIdeaAction, horizonTime, closingIdeaId, tradeIdeaType, targetPriceCurrency, targetLevel);
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                targetPriceCurrency = jsonReader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.TradeIdea tradeIdea = (inv.feature.infoservice.research.impl.data.TradeIdea) value;
        jsonWriter.name("tradeIdeaAction");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, tradeIdea.tradeIdeaAction);
        jsonWriter.name("closingIdeaID");
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        // closingIdeaId may be null and is then written as JSON null; the other string fields use
        // the non-nullable StringAdapter.
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, tradeIdea.closingIdeaId);
        jsonWriter.name("tradeIdeaType");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, tradeIdea.tradeIdeaType);
        jsonWriter.name("horizonTime");
        Adapter intAdapter = Adapters.IntAdapter;
        // horizonTime goes through IntAdapter, which expects a non-null value.
        intAdapter.toJson(jsonWriter, customScalarAdapters, tradeIdea.horizonTime);
        jsonWriter.name("targetLevel");
        BigDecimalAdapter.INSTANCE.toJson(jsonWriter, customScalarAdapters, tradeIdea.targetLevel);
        jsonWriter.name("targetPriceCurrency");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, tradeIdea.targetPriceCurrency);
    }
}
