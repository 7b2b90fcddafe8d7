/*
 * Reads and writes PublicationsUnqualifiedQuery.BlockMetadataCountry, whose only field is the iso3
 * string. The string is read with reader.nextString() and written through Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Iso3CodeAdapter implements Adapter {
   public static final Iso3CodeAdapter INSTANCE = new Iso3CodeAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf("iso3");

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String iso3 = null;

      // The loop runs only while the selector is 0. Any other result ends it, and the country is
      // built with iso3 null if the key never came, or holding the last value if the key repeated.
      while(reader.selectName(FIELD_NAMES) == 0) {
         Adapter stringAdapter = Adapters.StringAdapter;
         iso3 = reader.nextString();
      }

      return new PublicationsUnqualifiedQuery.BlockMetadataCountry(iso3);
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
      PublicationsUnqualifiedQuery.BlockMetadataCountry value = (PublicationsUnqualifiedQuery.BlockMetadataCountry)obj;
      writer.name("iso3");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.iso3);
   }
}
