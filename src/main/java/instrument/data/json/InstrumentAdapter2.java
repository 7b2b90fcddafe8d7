/*
 * Maps one entry of the market-data query's instrument list to MarketDataInstrument. classcode and
 * ticker are read as strings, and marketData is a nested object handed to MarketDataAdapter.
 * InstrumentsResponseAdapter wraps this adapter for each list element. This adapter in turn wraps
 * MarketDataAdapter in an ObjectAdapter, so its fields are read inside their own braces. Unlike
 * the static-data adapters, toJson reads the value's public fields directly rather than calling
 * getters.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.instrument.data.impl.data.InstrumentsMarketDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class InstrumentAdapter2 implements Adapter {
  public static final InstrumentAdapter2 INSTANCE = new InstrumentAdapter2();

  /**
   * Index order used by the switch: 0 is classcode, 1 is ticker, 2 is marketData.
   */
  public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf(new String[] {"classcode", "ticker", "marketData"});

  @Override
  public final Object fromJson(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    String classcode = null;
    String ticker = null;
    InstrumentsMarketDataQuery.MarketDataDetails marketData = null;
    while (true) {
      // Results other than 0 to 2 end the loop, and keys not seen stay null.
      switch (reader.selectName(RESPONSE_FIELDS)) {
        case 0:
          classcode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 1:
          ticker = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 2: {
          ObjectAdapter marketDataAdapter = new ObjectAdapter<>(MarketDataAdapter.INSTANCE, false);
          // Nullable wrapping: the wrapped adapter must not be nullable already, a JSON null is skipped
          if ((Object) marketDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // A null marketData token is consumed here, so on this path MarketDataAdapter receives
          // only objects.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            marketData = null;
          } else {
            marketData = (InstrumentsMarketDataQuery.MarketDataDetails) marketDataAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
      }
      break;
    }
    return new InstrumentsMarketDataQuery.MarketDataInstrument(classcode, ticker, marketData);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object item) throws IOException {
    InstrumentsMarketDataQuery.MarketDataInstrument value = (InstrumentsMarketDataQuery.MarketDataInstrument) item;
    // Writes the three keys in list order. The enclosing braces come from the ObjectAdapter that
    // InstrumentsResponseAdapter places around this adapter.
    writer.name("classcode");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.classcode);
    writer.name("ticker");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ticker);
    writer.name("marketData");
    ObjectAdapter marketDataAdapter = new ObjectAdapter<>(MarketDataAdapter.INSTANCE, false);
    if ((Object) marketDataAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    InstrumentsMarketDataQuery.MarketDataDetails marketData = value.marketData;
    // A missing marketData is written as an explicit null under its key.
    if (marketData == null) {
      writer.nullValue();
    } else {
      marketDataAdapter.toJson(writer, customScalarAdapters, marketData);
    }
  }
}
