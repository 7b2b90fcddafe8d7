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
 * Reads and writes PublicationAnalyticsOldQuery.Analyst, which has the fields id, primary and
 * name.
 */
public final class PrimaryNamedItemAdapter implements a_2 {
   public static final PrimaryNamedItemAdapter INSTANCE = new PrimaryNamedItemAdapter();
   /**
    * The case numbers in fromJson are positions in this list. Reordering or inserting names means
    * renumbering those cases.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String id = null;
      Boolean primary = null;
      String name = null;

      // The loop ends once selectName returns anything other than 0..2. A repeated key keeps its
      // last value, and a key that never appears leaves its field null.
      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            a_2 stringAdapter = b_2.a;
            id = reader.q0();
            break;
         case 1:
            primary = b_2.g.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            stringAdapter = b_2.a;
            name = reader.q0();
            break;
         default:
            return new PublicationAnalyticsOldQuery.Analyst(id, primary, name);
         }
      }
   }

   /**
    * Names are written in the same order as FIELD_NAMES.
    */
   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
      PublicationAnalyticsOldQuery.Analyst value = (PublicationAnalyticsOldQuery.Analyst)obj;
      writer.name("id");
      a_2 stringAdapter = b_2.a;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("primary");
      b_2.g.toJson(writer, customScalarAdapters, value.primary);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, value.name);
   }
}
