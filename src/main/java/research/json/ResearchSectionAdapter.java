package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.AdditionalMetadata;
import inv.feature.infoservice.research.impl.data.InvestMood;
import inv.network.apollo.type.TradeIdea;

import a7.d_2;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Uses the same JSON keys as ResearchDataAdapter, but builds AdditionalMetadata from TradeIdea and
 * InvestMood through TradeIdeaAdapter4 and RetailDailyStatsAdapter.
 */
public final class ResearchSectionAdapter implements a_2 {
  public static final ResearchSectionAdapter INSTANCE = new ResearchSectionAdapter();

  /**
   * The case numbers in fromJson follow this order.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "tradeIdea",
      "retailDaily"
  });

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
    TradeIdea tradeIdea = null;
    InvestMood investMood = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: {
          p adapter = b_2.a(TradeIdeaAdapter4.INSTANCE);
          if ((Object) adapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // A JSON null is skipped and read as null
          Object item;
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.j();
            item = null;
          } else {
            item = adapter.fromJson(reader, customScalarAdapters);
          }
          tradeIdea = (TradeIdea) item;
          break;
        }
        // The "retailDaily" key fills the InvestMood value. The constructor receives it second,
        // and toJson reads it back from value.retailDaily.
        case 1: {
          p adapter = b_2.a(RetailDailyStatsAdapter.INSTANCE);
          if ((Object) adapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          Object item;
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.j();
            item = null;
          } else {
            item = adapter.fromJson(reader, customScalarAdapters);
          }
          investMood = (InvestMood) item;
          break;
        }
        // Any index outside 0 and 1 ends the loop, and keys never seen stay null.
        default: return new AdditionalMetadata(tradeIdea, investMood);
      }
    }
  }

  @Override
  public void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object object)
      throws IOException {
    AdditionalMetadata value = (AdditionalMetadata) object;
    writer.name("tradeIdea");
    p tradeIdeaAdapter = b_2.a(TradeIdeaAdapter4.INSTANCE);
    // Throws if the wrapped adapter is an o_2, after the "tradeIdea" name has already been
    // written.
    if ((Object) tradeIdeaAdapter instanceof o_2) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    // A null field is written as JSON null, which fromJson reads back as null.
    TradeIdea tradeIdea = value.tradeIdea;
    if (tradeIdea == null) {
      writer.nullValue();
    } else {
      tradeIdeaAdapter.toJson(writer, customScalarAdapters, tradeIdea);
    }
    writer.name("retailDaily");
    p retailDailyAdapter = b_2.a(RetailDailyStatsAdapter.INSTANCE);
    if ((Object) retailDailyAdapter instanceof o_2) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    InvestMood retailDaily = value.retailDaily;
    if (retailDaily == null) {
      writer.nullValue();
    } else {
      retailDailyAdapter.toJson(writer, customScalarAdapters, retailDaily);
    }
  }
}
