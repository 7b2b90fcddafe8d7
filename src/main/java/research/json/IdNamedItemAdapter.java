/*
 * Reads and writes PublicationAnalyticsOldQuery.IdNamedItem as the two string fields id and name.
 * fromJson matches each key to its position in FIELD_NAMES and stores the string read by
 * reader.nextString(). It returns the item once the selector gives anything other than 0 or 1, and
 * toJson writes id and then name through Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNamedItemAdapter implements Adapter {
   public static final IdNamedItemAdapter INSTANCE = new IdNamedItemAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      String name = null;

      while(true) {
         // Index 0 is id and 1 is name, so FIELD_NAMES and the case labels must keep the same
         // order. Example: {"name":"a","name":"b"} leaves id null and name "b", because later keys
         // overwrite earlier ones.
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            Adapter stringAdapter = Adapters.StringAdapter;
            id = reader.nextString();
            break;
         case 1:
            stringAdapter = Adapters.StringAdapter;
            name = reader.nextString();
            break;
         default:
            return new PublicationAnalyticsOldQuery.IdNamedItem(id, name);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      PublicationAnalyticsOldQuery.IdNamedItem obj = (PublicationAnalyticsOldQuery.IdNamedItem)value;
      writer.name("id");
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, obj.id);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, obj.name);
   }
}
