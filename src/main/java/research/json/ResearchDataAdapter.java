/*
 * Converts AdditionalMetadataFields, which holds an optional trade idea and an optional retail
 * daily value, to and from JSON. For each key, fromJson wraps the matching nested adapter,
 * TradeIdeaAdapter3 or InvestMoodAdapter4, in a new ObjectAdapter. It turns a JSON null into a
 * null field and otherwise delegates to that adapter. toJson mirrors this and writes JSON null for
 * a null field. The outer object is neither opened nor closed here, so callers do that around both
 * methods.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.AdditionalMetadataFields;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.InvestMoodHolder;
import inv.feature.infoservice.research.impl.data.TradeIdea;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchDataAdapter implements Adapter {
  public static final ResearchDataAdapter INSTANCE = new ResearchDataAdapter();

  /**
   * Positions match the case labels in fromJson: 0 for tradeIdea and 1 for retailDaily.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "tradeIdea",
      "retailDaily"
  });

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
    // Both locals start null, so a key that is absent from the input gives a null field, the same
    // as an explicit JSON null.
    TradeIdea tradeIdea = null;
    InvestMoodHolder retailDaily = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: {
          ObjectAdapter adapter = new ObjectAdapter<>(TradeIdeaAdapter3.INSTANCE, false);
          // Throws before any reading when the wrapped adapter is an NullableAdapter.
          if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // A JSON null is skipped and read as null
          Object item;
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            item = null;
          } else {
            item = adapter.fromJson(reader, customScalarAdapters);
          }
          tradeIdea = (TradeIdea) item;
          break;
        }
        case 1: {
          // The null handling is the same as for tradeIdea: peek first, consume a null with
          // nextNull, and otherwise hand the value to InvestMoodAdapter4 through the wrapper.
          ObjectAdapter adapter = new ObjectAdapter<>(InvestMoodAdapter4.INSTANCE, false);
          if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          Object item;
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            item = null;
          } else {
            item = adapter.fromJson(reader, customScalarAdapters);
          }
          retailDaily = (InvestMoodHolder) item;
          break;
        }
        // Any other selectName result ends the object; for {"tradeIdea":null} both fields come out
        // null.
        default: return new AdditionalMetadataFields(tradeIdea, retailDaily);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object object) throws IOException {
    AdditionalMetadataFields value = (AdditionalMetadataFields) object;
    // Keys are written in the same order as RESPONSE_NAMES, with each name written before its
    // value.
    writer.name("tradeIdea");
    ObjectAdapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter3.INSTANCE, false);
    if ((Object) tradeIdeaAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    TradeIdea tradeIdea = value.tradeIdea;
    // A null field is written as JSON null rather than left out, so both keys appear in every
    // write that completes.
    if (tradeIdea == null) {
      writer.nullValue();
    } else {
      tradeIdeaAdapter.toJson(writer, customScalarAdapters, tradeIdea);
    }
    writer.name("retailDaily");
    ObjectAdapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter4.INSTANCE, false);
    if ((Object) retailDailyAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    InvestMoodHolder retailDaily = value.retailDaily;
    if (retailDaily == null) {
      writer.nullValue();
    } else {
      retailDailyAdapter.toJson(writer, customScalarAdapters, retailDaily);
    }
  }
}
