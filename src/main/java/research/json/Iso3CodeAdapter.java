package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsUnqualifiedQuery.BlockMetadataCountry, which holds only iso3.
 */
public final class Iso3CodeAdapter implements a_2 {
   public static final Iso3CodeAdapter INSTANCE = new Iso3CodeAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf("iso3");

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String iso3 = null;

      // Only index 0 keeps the loop going. The first other result returns the object, with iso3
      // null if the key never appeared or holding the last value if it repeated.
      while(reader.selectName(FIELD_NAMES) == 0) {
         a_2 stringAdapter = b_2.a;
         iso3 = reader.q0();
      }

      return new PublicationsUnqualifiedQuery.BlockMetadataCountry(iso3);
   }

   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
      PublicationsUnqualifiedQuery.BlockMetadataCountry value = (PublicationsUnqualifiedQuery.BlockMetadataCountry)obj;
      writer.name("iso3");
      b_2.a.toJson(writer, customScalarAdapters, value.iso3);
   }
}
