/*
 * Converts between a JSON object with id, primary and name keys and
 * PublicationAnalyticsOldQuery.Analyst2. fromJson keeps pulling the next recognised key's index
 * from selectName, stores the matching value in a local, and returns a new Analyst2 when the index
 * falls outside the list. toJson writes the fields back in the order they appear in FIELD_NAMES.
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

public final class TaggedPrimaryItemAdapter implements Adapter {
   public static final TaggedPrimaryItemAdapter INSTANCE = new TaggedPrimaryItemAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      Boolean primary = null;
      String name = null;

      while(true) {
         // Case numbers are positions in FIELD_NAMES: 0 is id, 1 is primary and 2 is name.
         // Example: {"primary":true,"id":"7"} sets primary and then id, leaving name null when the
         // loop exits.
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            Adapter stringAdapter = Adapters.StringAdapter;
            id = reader.nextString();
            break;
         case 1:
            primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            stringAdapter = Adapters.StringAdapter;
            name = reader.nextString();
            break;
         default:
            return new PublicationAnalyticsOldQuery.Analyst2(id, primary, name);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
      PublicationAnalyticsOldQuery.Analyst2 value = (PublicationAnalyticsOldQuery.Analyst2)obj;
      // Keys are written in a fixed order, whatever order fromJson saw them in.
      writer.name("id");
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("primary");
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, value.name);
   }
}
