/*
 * Converts TradeIdea1 to and from six fields of an already opened JSON object, and each kind of
 * value uses its own reader. Plain strings are read with nextString, closingIdeaID goes through
 * the nullable string adapter, horizonTime is read as an int, and targetLevel goes through
 * BigDecimalAdapter. fromJson collects values until selectName returns something outside 0 to 5,
 * then calls the constructor in its own argument order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.TradeIdea1;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps TradeIdea1 to six keys mixing string, nullable string, int and BigDecimal values.
 */
public final class TradeIdeaAdapter implements Adapter<TradeIdea1> {
    public static final TradeIdeaAdapter INSTANCE = new TradeIdeaAdapter();
    /**
     * Index order drives fromJson: 0 is tradeIdeaAction, 1 closingIdeaID, 2 tradeIdeaType, 3
     * horizonTime, 4 targetLevel and 5 targetPriceCurrency.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"tradeIdeaAction", "closingIdeaID", "tradeIdeaType", "horizonTime", "targetLevel", "targetPriceCurrency"});

    @Override // apollo.json.adapter.JsonAdapter
    public TradeIdea1 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        Integer num = null;
        String str4 = null;
        BigDecimal bigDecimal = null;
        while (true) {
            int X0 = reader.selectName(fieldNames);
            if (X0 == 0) {
                Adapter<String> jsonAdapter = Adapters.StringAdapter;
                str = reader.nextString();
            } else if (X0 == 1) {
                // Only closingIdeaID accepts a JSON null when reading.
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (X0 == 2) {
                Adapter<String> jsonAdapter2 = Adapters.StringAdapter;
                str3 = reader.nextString();
            } else if (X0 == 3) {
                Adapter<String> jsonAdapter3 = Adapters.StringAdapter;
                // horizonTime is read with nextInt and written with Adapters.IntAdapter.
                num = reader.nextInt();
            } else if (X0 == 4) {
                // targetLevel is decoded by BigDecimalAdapter rather than being read as a plain
                // string or number.
                bigDecimal = BigDecimalAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            } else if (X0 != 5) {
                // The argument order differs from fieldNames: tradeIdeaAction, horizonTime,
                // closingIdeaID, tradeIdeaType, targetPriceCurrency, targetLevel. Keep it in step
                // with the TradeIdea1 constructor when adding fields.
                return new TradeIdea1(str, num, str2, str3, str4, bigDecimal);
            } else {
                Adapter<String> jsonAdapter4 = Adapters.StringAdapter;
                str4 = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TradeIdea1 value) throws IOException {
        writer.name("tradeIdeaAction");
        Adapter<String> jsonAdapter = Adapters.StringAdapter;
        // The same StringAdapter covers tradeIdeaAction, tradeIdeaType and targetPriceCurrency.
        jsonAdapter.toJson(writer, customScalarAdapters, value.tradeIdeaAction);
        writer.name("closingIdeaID");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.closingIdeaID);
        writer.name("tradeIdeaType");
        jsonAdapter.toJson(writer, customScalarAdapters, value.tradeIdeaType);
        writer.name("horizonTime");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.horizonTime);
        writer.name("targetLevel");
        // targetLevel is written by the same BigDecimalAdapter instance that fromJson uses to read
        // it.
        BigDecimalAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.targetLevel);
        writer.name("targetPriceCurrency");
        jsonAdapter.toJson(writer, customScalarAdapters, value.targetPriceCurrency);
    }
}
