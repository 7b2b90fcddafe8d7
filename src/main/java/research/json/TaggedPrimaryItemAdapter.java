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
 * Reads and writes PublicationAnalyticsOldQuery.Analyst2. It has the same three fields as Analyst
 * but builds the other type, so the two adapters are not interchangeable.
 */
public final class TaggedPrimaryItemAdapter implements a_2 {
   public static final TaggedPrimaryItemAdapter INSTANCE = new TaggedPrimaryItemAdapter();
   /**
    * Positions here are the case numbers in fromJson. Changing the order means renumbering the
    * switch.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String id = null;
      Boolean primary = null;
      String name = null;

      // Any result outside 0..2 returns the Analyst2 built so far. Missing keys stay null, and a
      // duplicated key keeps its last value.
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
            return new PublicationAnalyticsOldQuery.Analyst2(id, primary, name);
         }
      }
   }

   /**
    * The cast throws ClassCastException for any object other than Analyst2, including Analyst.
    */
   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
      PublicationAnalyticsOldQuery.Analyst2 value = (PublicationAnalyticsOldQuery.Analyst2)obj;
      writer.name("id");
      a_2 stringAdapter = b_2.a;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("primary");
      b_2.g.toJson(writer, customScalarAdapters, value.primary);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, value.name);
   }
}
