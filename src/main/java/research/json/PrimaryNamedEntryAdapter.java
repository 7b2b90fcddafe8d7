/*
 * Reads and writes CompanyProfileQuery.Analyst from an id, a primary flag and a name. fromJson
 * dispatches on the index selectName returns, reading the two strings with reader.nextString() and
 * the flag with Adapters.NullableBooleanAdapter. It builds the Analyst when the index falls
 * outside 0 to 2, and toJson writes the three keys in FIELD_NAMES order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrimaryNamedEntryAdapter implements Adapter {
   public static final PrimaryNamedEntryAdapter INSTANCE = new PrimaryNamedEntryAdapter();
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
            // primary alone goes through the nullable boolean adapter, so it is the one field here
            // that accepts a JSON null value. A primary key that never appears also leaves it
            // null.
            primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            stringAdapter = Adapters.StringAdapter;
            name = reader.nextString();
            break;
         default:
            return new CompanyProfileQuery.Analyst(id, primary, name);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
      CompanyProfileQuery.Analyst value = (CompanyProfileQuery.Analyst)obj;
      writer.name("id");
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("primary");
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary);
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, value.name);
   }
}
