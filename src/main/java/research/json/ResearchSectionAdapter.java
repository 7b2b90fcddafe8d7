/*
 * Converts AdditionalMetadata, an optional trade idea plus an optional mood value stored under the
 * retailDaily key, to and from JSON. fromJson walks the keys of an object that its caller has
 * opened and sends each non-null value through a newly made ObjectAdapter. It builds the result
 * once selectName returns anything other than 0 or 1. toJson writes both keys in list order and
 * does not open or close the enclosing object.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.AdditionalMetadata;
import inv.feature.infoservice.research.impl.data.InvestMood;
import inv.feature.infoservice.research.impl.data.TradeIdea;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Uses the same JSON keys as ResearchDataAdapter, but builds AdditionalMetadata from TradeIdea and
 * InvestMood through TradeIdeaAdapter4 and InvestMoodAdapter5.
 */
public final class ResearchSectionAdapter implements Adapter {
  public static final ResearchSectionAdapter INSTANCE = new ResearchSectionAdapter();

  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "tradeIdea",
      "retailDaily"
  });

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
    TradeIdea tradeIdea = null;
    // The retailDaily key fills this local, which is named after its InvestMood type rather than
    // after the key.
    InvestMood investMood = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: {
          ObjectAdapter adapter = new ObjectAdapter<>(TradeIdeaAdapter4.INSTANCE, false);
          // This check runs before anything for this key is read, so if it throws, the reader is
          // still on the value.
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
          // This works like case 0, but the value is cast to InvestMood; a JSON null is consumed
          // with nextNull and leaves investMood null.
          ObjectAdapter adapter = new ObjectAdapter<>(InvestMoodAdapter5.INSTANCE, false);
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
          investMood = (InvestMood) item;
          break;
        }
        // A repeated key keeps its last value, and a key that never appeared stays null; for
        // {"retailDaily":null,"tradeIdea":{...}} only tradeIdea is set.
        default: return new AdditionalMetadata(tradeIdea, investMood);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object object)
      throws IOException {
    AdditionalMetadata value = (AdditionalMetadata) object;
    writer.name("tradeIdea");
    ObjectAdapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter4.INSTANCE, false);
    // Throws if the wrapped adapter is an NullableAdapter, after the "tradeIdea" name has already been
    // written.
    if ((Object) tradeIdeaAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    TradeIdea tradeIdea = value.tradeIdea;
    if (tradeIdea == null) {
      writer.nullValue();
    } else {
      tradeIdeaAdapter.toJson(writer, customScalarAdapters, tradeIdea);
    }
    writer.name("retailDaily");
    ObjectAdapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter5.INSTANCE, false);
    if ((Object) retailDailyAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    // The field read here is retailDaily, matching the JSON key, while fromJson stored the same
    // value in a local named investMood.
    InvestMood retailDaily = value.retailDaily;
    // Null fields become explicit JSON null, so both keys are written in every call that
    // completes.
    if (retailDaily == null) {
      writer.nullValue();
    } else {
      retailDailyAdapter.toJson(writer, customScalarAdapters, retailDaily);
    }
  }
}
