/*
 * Converts an instrument's market data between JSON fields and MarketDataQuery.MarketData. The
 * fields are a nullable integer id, four decimal prices (bid, offer, last and close), a nullable
 * currency string and an optional nested bond-data object. Decimals go through BigDecimalAdapter
 * after an explicit JSON-null check, and bond data goes through BondDataAdapter wrapped in an
 * ObjectAdapter. fromJson keeps reading until selectName gives an index outside the seven listed
 * names. toJson writes all seven names in that order, with JSON null for absent values.
 * InstrumentAdapter3 reaches this adapter through an ObjectAdapter, which supplies the braces.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.MarketDataQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/** Reads and writes {@link MarketDataQuery.MarketData}. */
public final class MarketDataAdapter2 implements Adapter {
   /**
    * Stateless shared instance; InstrumentAdapter3 wraps it in an ObjectAdapter for the marketData
    * field.
    */
   public static final MarketDataAdapter2 INSTANCE = new MarketDataAdapter2();
   /**
    * Indices 0 to 6 match the switch in fromJson: the four decimal fields are 1 to 4, currency is
    * 5 and bondData is 6.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"instrumentId", "bid", "offer", "lastPrice", "closePrice", "currency", "bondData"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // All seven values default to null, so absent keys give null properties.
      Integer instrumentId = null;
      BigDecimal bid = null;
      BigDecimal offer = null;
      BigDecimal lastPrice = null;
      BigDecimal closePrice = null;
      String currency = null;
      MarketDataQuery.BondData bondData = null;

      while (true) {
         int index = reader.selectName(FIELD_NAMES);
         // Compared with peek() in the decimal and bondData cases, so that JSON null never reaches
         // the delegate adapters.
         JsonReader.Token token = JsonReader.Token.NULL;
         switch (index) {
            case 0:
               // The nullable int adapter handles JSON null itself, so no peek() check is needed.
               instrumentId = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1: {
               // The bid, offer, lastPrice and closePrice cases are identical apart from the local
               // they assign.
               Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
               Adapter unusedAdapter = Adapters.StringAdapter;
               // An adapter that already accepts null cannot be wrapped again.
               if (decimalAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               // For "bid": null, the token is consumed and bid stays null. For any other token,
               // BigDecimalAdapter reads the value.
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = decimalAdapter.fromJson(reader, customScalarAdapters);
               }

               // A repeated key overwrites the earlier value, so the last occurrence wins.
               bid = (BigDecimal) result;
               break;
            }
            // Same decimal path as bid, assigning offer.
            case 2: {
               Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
               Adapter unusedAdapter = Adapters.StringAdapter;
               if (decimalAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = decimalAdapter.fromJson(reader, customScalarAdapters);
               }

               offer = (BigDecimal) result;
               break;
            }
            // Same decimal path, assigning lastPrice.
            case 3: {
               Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
               Adapter unusedAdapter = Adapters.StringAdapter;
               if (decimalAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = decimalAdapter.fromJson(reader, customScalarAdapters);
               }

               lastPrice = (BigDecimal) result;
               break;
            }
            // Same decimal path, assigning closePrice.
            case 4: {
               Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
               Adapter unusedAdapter = Adapters.StringAdapter;
               if (decimalAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = decimalAdapter.fromJson(reader, customScalarAdapters);
               }

               closePrice = (BigDecimal) result;
               break;
            }
            case 5:
               // A nullable string, with JSON null handled inside the adapter.
               currency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 6: {
               // BondDataAdapter reads only field names, so the ObjectAdapter wrapper is what
               // consumes the nested object's braces.
               ObjectAdapter objectAdapter = new ObjectAdapter<>(BondDataAdapter.INSTANCE, false);
               if ((Object) objectAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               // A JSON null for bondData is consumed here, because ObjectAdapter expects an
               // object.
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = objectAdapter.fromJson(reader, customScalarAdapters);
               }

               bondData = (MarketDataQuery.BondData) result;
               break;
            }
            default:
               // Any index outside 0 to 6 ends reading and builds the result from whatever was
               // collected.
               return new MarketDataQuery.MarketData(instrumentId, bid, offer, lastPrice, closePrice, currency, bondData);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The value must be a MarketData, or the cast throws ClassCastException.
      MarketDataQuery.MarketData marketData = (MarketDataQuery.MarketData) value;
      writer.name("instrumentId");
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, marketData.getInstrumentId());
      writer.name("bid");
      Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
      // Checked once, because the same decimal adapter writes all four price fields below.
      boolean notNullable = !(decimalAdapter instanceof NullableAdapter);
      if (!notNullable) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      BigDecimal bid = marketData.getBid();
      // A null price is written as an explicit JSON null, so every key is present in the output.
      if (bid == null) {
         writer.nullValue();
      } else {
         decimalAdapter.toJson(writer, customScalarAdapters, bid);
      }
      writer.name("offer");
      if (!notNullable) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      BigDecimal offer = marketData.getOffer();
      if (offer == null) {
         writer.nullValue();
      } else {
         decimalAdapter.toJson(writer, customScalarAdapters, offer);
      }
      writer.name("lastPrice");
      if (!notNullable) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      BigDecimal lastPrice = marketData.getLastPrice();
      if (lastPrice == null) {
         writer.nullValue();
      } else {
         decimalAdapter.toJson(writer, customScalarAdapters, lastPrice);
      }
      writer.name("closePrice");
      if (!notNullable) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      BigDecimal closePrice = marketData.getClosePrice();
      if (closePrice == null) {
         writer.nullValue();
      } else {
         decimalAdapter.toJson(writer, customScalarAdapters, closePrice);
      }
      writer.name("currency");
      // The nullable string adapter writes JSON null itself when currency is null.
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, marketData.getCurrency());
      writer.name("bondData");
      // The same wrapping as in fromJson, so bond data is written inside its own braces.
      ObjectAdapter bondDataAdapter = new ObjectAdapter<>(BondDataAdapter.INSTANCE, false);
      if ((Object) bondDataAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      MarketDataQuery.BondData bondData = marketData.getBondData();
      // Missing bond data becomes JSON null rather than an empty object.
      if (bondData == null) {
         writer.nullValue();
      } else {
         bondDataAdapter.toJson(writer, customScalarAdapters, bondData);
      }
   }
}
