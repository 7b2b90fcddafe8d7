/*
 * Reads and writes a trade idea record, PublicationsQuery.TradeIdea. It has an action, an optional
 * closing idea id, a type, an integer horizon, a decimal target level and a target currency.
 * fromJson collects fields by index until selectName gives one outside fieldNames, and toJson
 * writes all six keys in fieldNames order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradeIdeaAdapter2 implements Adapter {
    public static final TradeIdeaAdapter2 INSTANCE = new TradeIdeaAdapter2();
    public static final List<String> fieldNames = CollectionsKt.listOf(
            new String[]{"tradeIdeaAction", "closingIdeaID", "tradeIdeaType", "horizonTime", "targetLevel", "targetPriceCurrency"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // horizonTime is a boxed Integer so it can stay null when the key is absent, even though
        // nextInt itself yields an int.
        Integer horizonTime = null;
        String tradeIdeaAction = null;
        String closingIdeaID = null;
        String tradeIdeaType = null;
        String targetPriceCurrency = null;
        BigDecimal targetLevel = null;
        while (true) {
            int i = reader.selectName(fieldNames);
            if (i == 0) {
                tradeIdeaAction = reader.nextString();
            } else if (i == 1) {
                closingIdeaID = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (i == 2) {
                tradeIdeaType = reader.nextString();
            } else if (i == 3) {
                horizonTime = reader.nextInt();
            } else if (i == 4) {
                // How targetLevel's number is read and written is left entirely to
                // BigDecimalAdapter, in both directions.
                targetLevel = BigDecimalAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            } else if (i != 5) {
                // Constructor order differs from fieldNames: horizonTime comes second and
                // targetLevel last, so arguments must be matched by name, not by index.
                return new PublicationsQuery.TradeIdea(
                        tradeIdeaAction, horizonTime, closingIdeaID,
                        tradeIdeaType, targetPriceCurrency, targetLevel);
            } else {
                targetPriceCurrency = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.TradeIdea tradeIdea = (PublicationsQuery.TradeIdea) value;
        writer.name("tradeIdeaAction");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, tradeIdea.tradeIdeaAction);
        writer.name("closingIdeaID");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, tradeIdea.closingIdeaID);
        writer.name("tradeIdeaType");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, tradeIdea.tradeIdeaType);
        writer.name("horizonTime");
        // horizonTime goes through the non-nullable IntAdapter. Among the string fields, only
        // closingIdeaID uses NullableStringAdapter and may be written as JSON null.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, tradeIdea.horizonTime);
        writer.name("targetLevel");
        BigDecimalAdapter.INSTANCE.toJson(writer, customScalarAdapters, tradeIdea.targetLevel);
        writer.name("targetPriceCurrency");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, tradeIdea.targetPriceCurrency);
    }
}
