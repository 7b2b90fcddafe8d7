package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.MarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Reads and writes {@link MarketDataQuery.BondParams}. */
public final class BondParamsAdapter2 implements w6.a_2 {
   public static final BondParamsAdapter2 INSTANCE = new BondParamsAdapter2();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"daysToRedemption", "couponType"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Integer daysToRedemption = null;
      String couponType = null;

      while (true) {
         int index = reader.selectName(FIELD_NAMES);
         // Index 0 reads daysToRedemption, 1 reads couponType, and anything else returns the
         // object. Fields not seen stay null, and a repeated name keeps its last value.
         if (index != 0) {
            if (index != 1) {
               return new MarketDataQuery.BondParams(daysToRedemption, couponType);
            }

            couponType = w6.b_2.e.fromJson(reader, customScalarAdapters);
         } else {
            daysToRedemption = w6.b_2.f.fromJson(reader, customScalarAdapters);
         }
      }
   }

   /**
    * Writes both pairs in FIELD_NAMES order into an object the caller has already opened.
    */
   @Override
   public final void toJson(a7.d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      MarketDataQuery.BondParams bondParams = (MarketDataQuery.BondParams) value;
      writer.name("daysToRedemption");
      w6.b_2.f.toJson(writer, customScalarAdapters, bondParams.daysToRedemption);
      writer.name("couponType");
      w6.b_2.e.toJson(writer, customScalarAdapters, bondParams.couponType);
   }
}
