/*
 * Converts a bond's days to redemption (a nullable integer) and coupon type (a nullable string)
 * between JSON fields and MarketDataQuery.BondParams. Both directions work on fields inside an
 * object whose braces the caller handles; InstrumentAdapter3 supplies these through an
 * ObjectAdapter.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.MarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/** Reads and writes {@link MarketDataQuery.BondParams}. */
public final class BondParamsAdapter2 implements Adapter {
   public static final BondParamsAdapter2 INSTANCE = new BondParamsAdapter2();
   /**
    * Index 0 is daysToRedemption and index 1 is couponType; the branches in fromJson depend on
    * this order.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"daysToRedemption", "couponType"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Integer daysToRedemption = null;
      String couponType = null;

      while (true) {
         int index = reader.selectName(FIELD_NAMES);
         // Index 0 reads daysToRedemption and index 1 reads couponType. Any other index, such as
         // -1 at the end, returns the object built so far, with absent fields left null.
         if (index != 0) {
            if (index != 1) {
               return new MarketDataQuery.BondParams(daysToRedemption, couponType);
            }

            // The library's nullable adapters consume a JSON null themselves, so no peek() check
            // is needed here.
            couponType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
         } else {
            daysToRedemption = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The value must be a BondParams, or the cast throws ClassCastException.
      MarketDataQuery.BondParams bondParams = (MarketDataQuery.BondParams) value;
      writer.name("daysToRedemption");
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, bondParams.getDaysToRedemption());
      writer.name("couponType");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, bondParams.getCouponType());
   }
}
