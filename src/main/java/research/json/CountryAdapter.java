/*
 * Converts an object with a single iso3 string to and from PublicationsQuery.Country2. fromJson
 * reads iso3 with nextString each time selectName returns 0 and stops at any other index. toJson
 * writes iso3 through the non-nullable StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CountryAdapter implements Adapter {
   public static final CountryAdapter INSTANCE = new CountryAdapter();
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String iso3 = null;

      while(true) {
         if(reader.selectName(FIELD_NAMES) == 0) {
            // Unlike the NullableStringAdapter reads in the other adapters, this plain nextString
            // read has no JSON null branch.
            iso3 = reader.nextString();
            continue;
         }

         // If iso3 never appeared, the Country2 is built with null.
         return new PublicationsQuery.Country2(iso3);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      PublicationsQuery.Country2 country = (PublicationsQuery.Country2)value;
      writer.name("iso3");
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, country.iso3);
   }

   static {
      List<String> names = CollectionsKt.listOf("iso3");
      FIELD_NAMES = names;
   }
}
