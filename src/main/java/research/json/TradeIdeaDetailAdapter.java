/*
 * Converts a trade idea's six fields between JSON and TradeIdea: four strings, an integer horizon,
 * and a BigDecimal target level that goes through BigDecimalAdapter. fromJson reads the keys of an
 * already-open object into locals until selectName returns anything outside 0 to 5. toJson writes
 * all six keys in list order and does not open or close the object.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.TradeIdea;
import inv.network.data.adapter.BigDecimalAdapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradeIdeaDetailAdapter implements Adapter {
  public static final TradeIdeaDetailAdapter INSTANCE = new TradeIdeaDetailAdapter();

  /**
   * Each position in this list is a case label in fromJson; targetLevel, at position 4, is the
   * only key handled by BigDecimalAdapter.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "tradeIdeaAction",
      "closingIdeaID",
      "tradeIdeaType",
      "horizonTime",
      "targetLevel",
      "targetPriceCurrency"
  });

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
    String tradeIdeaAction = null;
    String closingIdeaID = null;
    String tradeIdeaType = null;
    // All locals start null, so any key missing from the input reaches the constructor as null,
    // including horizonTime, which is an Integer rather than an int so that it can hold null.
    Integer horizonTime = null;
    BigDecimal targetLevel = null;
    String targetPriceCurrency = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: tradeIdeaAction = reader.nextString(); break;
        // closingIdeaID is read through Adapters.NullableStringAdapter, unlike the other string fields, which are read with
        // q0.
        case 1: closingIdeaID = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: tradeIdeaType = reader.nextString(); break;
        // nextInt returns an int, which is boxed into horizonTime.
        case 3: horizonTime = reader.nextInt(); break;
        case 4: targetLevel = BigDecimalAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
        case 5: targetPriceCurrency = reader.nextString(); break;
        // The constructor takes its arguments in a different order from RESPONSE_NAMES: action,
        // horizon, closing id, type, currency, then level, and any change on either side must keep
        // this mapping.
        default: return new TradeIdea(tradeIdeaAction, horizonTime, closingIdeaID, tradeIdeaType, targetPriceCurrency, targetLevel);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object object)
      throws IOException {
    TradeIdea value = (TradeIdea) object;
    writer.name("tradeIdeaAction");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.tradeIdeaAction);
    writer.name("closingIdeaID");
    // Only closingIdeaID is written through NullableStringAdapter; the other three strings are
    // written through StringAdapter.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.closingIdeaID);
    writer.name("tradeIdeaType");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.tradeIdeaType);
    writer.name("horizonTime");
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.horizonTime);
    writer.name("targetLevel");
    // targetLevel is written through the same BigDecimalAdapter instance that reads it in
    // fromJson.
    BigDecimalAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.targetLevel);
    writer.name("targetPriceCurrency");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.targetPriceCurrency);
  }
}
