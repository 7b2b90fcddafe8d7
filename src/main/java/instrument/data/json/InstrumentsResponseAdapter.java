/*
 * Reads the market-data query's top-level response, a single instruments key holding a list, into
 * MarketDataResponse. The element adapter is built in three layers: ObjectAdapter puts braces
 * around InstrumentAdapter2, NullableAdapter lets individual entries be null, and ListAdapter
 * walks the array. The whole list may also be null. toJson builds the same stack and writes only
 * the instruments key, leaving the surrounding object to the caller.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.instrument.data.impl.data.InstrumentsMarketDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class InstrumentsResponseAdapter implements Adapter {
  public static final InstrumentsResponseAdapter INSTANCE = new InstrumentsResponseAdapter();

  /**
   * Single name, so case 0 is the only match, and any other selectName result ends the loop.
   */
  public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf("instruments");

  @Override
  public final Object fromJson(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    List<InstrumentsMarketDataQuery.MarketDataInstrument> instruments = null;
    while (true) {
      switch (reader.selectName(RESPONSE_FIELDS)) {
        case 0: {
          // The stack is rebuilt on each call, and its order matters. NullableAdapter sits inside
          // ListAdapter, so in an array such as [null, {...}] the first entry comes through as a
          // null element instead of reaching InstrumentAdapter2.
          ObjectAdapter objectAdapter = new ObjectAdapter<>(InstrumentAdapter2.INSTANCE, false);
          NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
          ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
          // Nullable wrapping: the wrapped adapter must not be nullable already, a JSON null is skipped
          if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // A null for the whole array is handled here, separately from null entries inside it.
          // Both end up as null in the result.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            instruments = null;
          } else {
            // The cast is unchecked; the list's elements are MarketDataInstrument objects or null.
            instruments = (List) listAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
      }
      break;
    }
    return new InstrumentsMarketDataQuery.MarketDataResponse(instruments);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object item) throws IOException {
    InstrumentsMarketDataQuery.MarketDataResponse value = (InstrumentsMarketDataQuery.MarketDataResponse) item;
    writer.name("instruments");
    ObjectAdapter objectAdapter = new ObjectAdapter<>(InstrumentAdapter2.INSTANCE, false);
    NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
    if ((Object) listAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    List<InstrumentsMarketDataQuery.MarketDataInstrument> instruments = value.instruments;
    // A null list is written as an explicit null value under the instruments key.
    if (instruments == null) {
      writer.nullValue();
    } else {
      listAdapter.toJson(writer, customScalarAdapters, instruments);
    }
  }
}
