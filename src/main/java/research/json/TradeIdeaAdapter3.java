/*
 * Converts a TradeIdea to and from a JSON object of six fields: action, closing idea id, type,
 * horizon, target level and target price currency. fromJson fills locals as keys arrive and
 * constructs the TradeIdea once the key index falls outside the list. toJson writes the fields in
 * key-list order. The target level uses BigDecimalAdapter in both directions, and the enclosing
 * object is left to the caller.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradeIdeaAdapter3 implements Adapter {
    public static final TradeIdeaAdapter3 INSTANCE = new TradeIdeaAdapter3();
    /**
     * The JSON key is spelled closingIdeaID while the field is closingIdeaId, and index 1 in
     * fromJson depends on the key's position here.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"tradeIdeaAction", "closingIdeaID", "tradeIdeaType", "horizonTime", "targetLevel", "targetPriceCurrency"});

    @Override
    public inv.feature.infoservice.research.impl.data.TradeIdea fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer horizonTime = null;
        String tradeIdeaAction = null;
        String closingIdeaId = null;
        String tradeIdeaType = null;
        String targetPriceCurrency = null;
        BigDecimal targetLevel = null;
        while (true) {
            int index = reader.selectName(KEYS);

            if (index == 0) {
                tradeIdeaAction = reader.nextString();
            } else if (index == 1) {
                // Only closingIdeaID is read through a nullable adapter, while the other strings
                // use nextString and are treated as required.
                closingIdeaId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 2) {
                tradeIdeaType = reader.nextString();
            } else if (index == 3) {
                // nextInt yields an int that is boxed into the Integer, so horizonTime stays null
                // only if its key is absent.
                horizonTime = reader.nextInt();
            } else if (index == 4) {
                targetLevel = BigDecimalAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            } else if (index != 5) {
                // The constructor takes horizonTime second and targetLevel last, which differs
                // from the key order, so keep the arguments matched by name, not by position.
                return new inv.feature.infoservice.research.impl.data.TradeIdea(tradeIdeaAction, horizonTime, closingIdeaId, tradeIdeaType, targetPriceCurrency, targetLevel);
            } else {
                targetPriceCurrency = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException{
        inv.feature.infoservice.research.impl.data.TradeIdea value = (inv.feature.infoservice.research.impl.data.TradeIdea) obj;
        writer.name("tradeIdeaAction");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.tradeIdeaAction);
        writer.name("closingIdeaID");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.closingIdeaId);
        writer.name("tradeIdeaType");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.tradeIdeaType);
        writer.name("horizonTime");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.horizonTime);
        writer.name("targetLevel");
        BigDecimalAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.targetLevel);
        writer.name("targetPriceCurrency");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.targetPriceCurrency);
    }
}
