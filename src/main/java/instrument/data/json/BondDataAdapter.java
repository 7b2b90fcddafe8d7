/*
 * Converts a bond's three decimal figures (face value, yield and yield to offer) between JSON
 * fields and a MarketDataQuery.BondData value. fromJson reads names one at a time inside an object
 * the caller has already opened, hands each non-null value to BigDecimalAdapter, and builds the
 * result once no listed name remains. toJson writes the same three names in the same order, with
 * an explicit JSON null for each missing value. The adapter keeps no state, so the single INSTANCE
 * can be shared, and MarketDataAdapter2 uses it through an ObjectAdapter.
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
import com.apollographql.apollo3.api.json.JsonWriter;

/** Reads and writes {@link MarketDataQuery.BondData}. */
public final class BondDataAdapter implements Adapter {
   /**
    * Stateless shared instance; MarketDataAdapter2 wraps it in an ObjectAdapter, which supplies
    * the surrounding braces.
    */
   public static final BondDataAdapter INSTANCE = new BondDataAdapter();
   /**
    * The position of each name is the index selectName returns, and the switch cases in fromJson
    * rely on it: 0 is bondFaceValue, 1 is yieldPcnt and 2 is yieldToOfferPcnt. Reordering this
    * list means renumbering those cases.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"bondFaceValue", "yieldPcnt", "yieldToOfferPcnt"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // Each field starts as null, so a name absent from the JSON leaves that value null in the
      // result.
      BigDecimal bondFaceValue = null;
      BigDecimal yieldPcnt = null;
      BigDecimal yieldToOfferPcnt = null;

      // Each pass handles one recognised name, and the loop exits only through the default case.
      while (true) {
         int index = reader.selectName(FIELD_NAMES);
         // Compared with peek() so that a JSON null is consumed here and never reaches
         // BigDecimalAdapter.
         JsonReader.Token token = JsonReader.Token.NULL;
         switch (index) {
            case 0: {
               Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
               Adapter unusedAdapter = Adapters.StringAdapter;
               // An adapter that already accepts null cannot be wrapped again.
               if (decimalAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }
               Object result;
               // For "bondFaceValue": null, nextNull consumes the token and the field stays null.
               // Any other token is handed to the decimal adapter.
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = decimalAdapter.fromJson(reader, customScalarAdapters);
               }
               // If the name appears twice, the later value overwrites the earlier one.
               bondFaceValue = (BigDecimal) result;
               break;
            }
            case 1: {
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
               yieldPcnt = (BigDecimal) result;
               break;
            }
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
               yieldToOfferPcnt = (BigDecimal) result;
               break;
            }
            default:
               // Reached when selectName returns an index outside 0 to 2, such as -1 once the
               // names run out. The closing brace is left for the caller to consume.
               return new MarketDataQuery.BondData(bondFaceValue, yieldPcnt, yieldToOfferPcnt);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The value must be a BondData, or the cast throws ClassCastException.
      MarketDataQuery.BondData bondData = (MarketDataQuery.BondData) value;
      // Only names and values are written, with no begin or end of object, so the caller must have
      // opened the object already.
      writer.name("bondFaceValue");
      Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
      Adapter unusedAdapter = Adapters.StringAdapter;
      // Checked once and reused for all three fields, because the same adapter serialises each of
      // them.
      boolean notNullable = !(decimalAdapter instanceof NullableAdapter);
      if (!notNullable) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      BigDecimal bondFaceValue = bondData.getBondFaceValue();
      // A null value is written as an explicit JSON null rather than skipped, so every one of the
      // three keys is always present in the output.
      if (bondFaceValue == null) {
         writer.nullValue();
      } else {
         decimalAdapter.toJson(writer, customScalarAdapters, bondFaceValue);
      }
      writer.name("yieldPcnt");
      if (!notNullable) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      BigDecimal yieldPcnt = bondData.getYieldPcnt();
      if (yieldPcnt == null) {
         writer.nullValue();
      } else {
         decimalAdapter.toJson(writer, customScalarAdapters, yieldPcnt);
      }
      writer.name("yieldToOfferPcnt");
      if (!notNullable) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      BigDecimal yieldToOfferPcnt = bondData.getYieldToOfferPcnt();
      if (yieldToOfferPcnt == null) {
         writer.nullValue();
      } else {
         decimalAdapter.toJson(writer, customScalarAdapters, yieldToOfferPcnt);
      }
   }
}
