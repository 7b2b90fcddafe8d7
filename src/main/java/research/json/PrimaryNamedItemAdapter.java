/*
 * Maps PublicationAnalyticsOldQuery.Analyst to and from a JSON object with the keys id, primary
 * and name. The read side fills three locals from whichever keys selectName recognises and
 * constructs the Analyst from them, and the write side emits the keys in list order. The same
 * logic, with other result types, appears in PrimaryNamedEntryAdapter and
 * TaggedPrimaryItemAdapter.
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

public final class PrimaryNamedItemAdapter implements Adapter {
   public static final PrimaryNamedItemAdapter INSTANCE = new PrimaryNamedItemAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      Boolean primary = null;
      String name = null;

      while(true) {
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
         // Reached for any selector result other than 0, 1 or 2. Fields whose keys did not appear
         // are passed to the constructor as null.
         default:
            return new PublicationAnalyticsOldQuery.Analyst(id, primary, name);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
      PublicationAnalyticsOldQuery.Analyst value = (PublicationAnalyticsOldQuery.Analyst)obj;
      writer.name("id");
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("primary");
      // The flag is written through Adapters.NullableBooleanAdapter, the same adapter fromJson
      // reads it with, so a null primary is emitted as JSON null.
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, value.name);
   }
}
