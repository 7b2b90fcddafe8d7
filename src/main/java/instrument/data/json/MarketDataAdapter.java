/*
 * Converts an instrument's market snapshot between JSON and MarketDataDetails: bid, offer, last
 * and close prices, currency, trading status, and nested bond data. The four prices go through
 * BigDecimalAdapter, each guarded by a null peek so a JSON null price becomes a null field. The
 * two strings use the plain string adapter. bondData is an object handled by BondYieldAdapter
 * inside an ObjectAdapter. InstrumentAdapter2 wraps this adapter in an ObjectAdapter, so neither
 * method opens or closes the object itself.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import inv.feature.instrument.data.impl.data.InstrumentsMarketDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class MarketDataAdapter implements Adapter {
  public static final MarketDataAdapter INSTANCE = new MarketDataAdapter();

  /**
   * Positions 0 to 3 are the prices, 4 and 5 the strings, and 6 the bond object. The cases in
   * fromJson are numbered by this order.
   */
  public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf(new String[] {"bid", "offer", "lastPrice", "closePrice", "currency", "tradingStatus", "bondData"});

  @Override
  public final Object fromJson(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    // Prices are held as BigDecimal, which can represent a value such as 0.1 exactly, where double
    // cannot.
    BigDecimal bid = null;
    BigDecimal offer = null;
    BigDecimal lastPrice = null;
    BigDecimal closePrice = null;
    String currency = null;
    String tradingStatus = null;
    InstrumentsMarketDataQuery.MarketDataBondData bondData = null;
    while (true) {
      // Results other than 0 to 6 end the loop. Keys not seen keep null, and a repeated key keeps
      // its last value.
      switch (reader.selectName(RESPONSE_FIELDS)) {
        case 0: {
          // Each price case repeats this block, with only the target variable changing.
          Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
          // Nullable wrapping: the wrapped adapter must not be nullable already, a JSON null is skipped
          if (decimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // Peek before reading: a null price is consumed with nextNull and left null, so
          // BigDecimalAdapter is called only for non-null tokens.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            bid = null;
          } else {
            bid = (BigDecimal) decimalAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
        case 1: {
          Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
          if (decimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            offer = null;
          } else {
            offer = (BigDecimal) decimalAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
        case 2: {
          Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
          if (decimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            lastPrice = null;
          } else {
            lastPrice = (BigDecimal) decimalAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
        case 3: {
          Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
          if (decimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            closePrice = null;
          } else {
            closePrice = (BigDecimal) decimalAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
        case 4:
          currency = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 5:
          tradingStatus = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 6: {
          // bondData follows the nested-object pattern: BondYieldAdapter's fields are read between
          // the braces ObjectAdapter supplies, and a JSON null skips the child entirely.
          ObjectAdapter bondDataAdapter = new ObjectAdapter<>(BondYieldAdapter.INSTANCE, false);
          if ((Object) bondDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            bondData = null;
          } else {
            bondData = (InstrumentsMarketDataQuery.MarketDataBondData) bondDataAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
      }
      break;
    }
    // Constructor arguments follow RESPONSE_FIELDS order.
    return new InstrumentsMarketDataQuery.MarketDataDetails(bid, offer, lastPrice, closePrice, currency, tradingStatus, bondData);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object item) throws IOException {
    InstrumentsMarketDataQuery.MarketDataDetails value = (InstrumentsMarketDataQuery.MarketDataDetails) item;
    writer.name("bid");
    Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
    // The nullability test runs once, and its result is reused before each of the four prices,
    // because all four share this one adapter reference.
    boolean notNullable = !(decimalAdapter instanceof NullableAdapter);
    if (!notNullable) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    BigDecimal bid = value.bid;
    // A null price is written as an explicit JSON null, so each price key that is written carries
    // a value.
    if (bid == null) {
      writer.nullValue();
    } else {
      decimalAdapter.toJson(writer, customScalarAdapters, bid);
    }
    writer.name("offer");
    if (!notNullable) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    BigDecimal offer = value.offer;
    if (offer == null) {
      writer.nullValue();
    } else {
      decimalAdapter.toJson(writer, customScalarAdapters, offer);
    }
    writer.name("lastPrice");
    if (!notNullable) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    BigDecimal lastPrice = value.lastPrice;
    if (lastPrice == null) {
      writer.nullValue();
    } else {
      decimalAdapter.toJson(writer, customScalarAdapters, lastPrice);
    }
    writer.name("closePrice");
    if (!notNullable) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    BigDecimal closePrice = value.closePrice;
    if (closePrice == null) {
      writer.nullValue();
    } else {
      decimalAdapter.toJson(writer, customScalarAdapters, closePrice);
    }
    writer.name("currency");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.currency);
    writer.name("tradingStatus");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.tradingStatus);
    writer.name("bondData");
    // bondData is written through a fresh ObjectAdapter, which emits braces around
    // BondYieldAdapter's fields. A null value writes a bare null instead.
    ObjectAdapter bondDataAdapter = new ObjectAdapter<>(BondYieldAdapter.INSTANCE, false);
    if ((Object) bondDataAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    InstrumentsMarketDataQuery.MarketDataBondData bondData = value.bondData;
    if (bondData == null) {
      writer.nullValue();
    } else {
      bondDataAdapter.toJson(writer, customScalarAdapters, bondData);
    }
  }
}
