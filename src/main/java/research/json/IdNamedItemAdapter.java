package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationAnalyticsOldQuery.IdNamedItem, which holds an id and a name.
 */
public final class IdNamedItemAdapter implements a_2 {
   public static final IdNamedItemAdapter INSTANCE = new IdNamedItemAdapter();
   /**
    * Index 0 maps to id and index 1 to name in fromJson. Keep the switch cases in step with this
    * order.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String id = null;
      String name = null;

      // Any result other than 0 or 1 ends the read and builds the item. Absent keys stay null, and
      // a repeated key keeps its last value.
      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            a_2 stringAdapter = b_2.a;
            id = reader.q0();
            break;
         case 1:
            stringAdapter = b_2.a;
            name = reader.q0();
            break;
         default:
            return new PublicationAnalyticsOldQuery.IdNamedItem(id, name);
         }
      }
   }

   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
      PublicationAnalyticsOldQuery.IdNamedItem obj = (PublicationAnalyticsOldQuery.IdNamedItem)value;
      writer.name("id");
      a_2 stringAdapter = b_2.a;
      stringAdapter.toJson(writer, customScalarAdapters, obj.id);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, obj.name);
   }
}
