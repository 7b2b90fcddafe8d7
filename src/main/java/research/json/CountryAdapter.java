package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps an object whose only key is iso3 to a CountryRef.
 */
public final class CountryAdapter implements w6.a_2 {
   public static final CountryAdapter INSTANCE = new CountryAdapter();
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String iso3 = null;

      while(true) {
         // Only index 0 is read, and a repeated iso3 key overwrites the earlier value. Any other
         // result ends the loop.
         if(reader.selectName(FIELD_NAMES) == 0) {
            iso3 = reader.q0();
            continue;
         }

         // If iso3 never appeared, the CountryRef is built with null.
         return new PublicationsQuery.CountryRef(iso3);
      }
   }

   @Override
   public final void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
      PublicationsQuery.CountryRef country = (PublicationsQuery.CountryRef)value;
      writer.name("iso3");
      w6.a_2 stringAdapter = w6.b_2.a;
      stringAdapter.toJson(writer, customScalarAdapters, country.iso3);
   }

   static {
      List<String> names = CollectionsKt.listOf("iso3");
      FIELD_NAMES = names;
   }
}
