package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes CompanyProfileQuery.Analyst with id, primary and name. It has the same field
 * layout as the analyst adapters for PublicationAnalyticsOldQuery.
 */
public final class PrimaryNamedEntryAdapter implements a_2 {
   public static final PrimaryNamedEntryAdapter INSTANCE = new PrimaryNamedEntryAdapter();
   /**
    * The switch in fromJson depends on this order: 0 is id, 1 is primary, 2 is name.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String id = null;
      Boolean primary = null;
      String name = null;

      // Exits on the first index outside 0..2. Keys that never appear leave their fields null, and
      // a repeated key keeps its last value.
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
            return new CompanyProfileQuery.Analyst(id, primary, name);
         }
      }
   }

   /**
    * The written names match FIELD_NAMES in order, so output keys line up with what fromJson
    * selects.
    */
   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
      CompanyProfileQuery.Analyst value = (CompanyProfileQuery.Analyst)obj;
      writer.name("id");
      a_2 stringAdapter = b_2.a;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("primary");
      b_2.g.toJson(writer, customScalarAdapters, value.primary);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, value.name);
   }
}
