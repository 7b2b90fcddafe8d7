/*
 * Converts a Sector to and from its id and name strings. fromJson loops over the keys of an object
 * that is already open, and toJson writes id and then name without writing any object delimiters.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Sector;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps an object with "id" and "name" to Sector. Missing keys leave the field null, and a
 * repeated key keeps its last value.
 */
public final class IdNameAdapter7 implements Adapter {
  public static final IdNameAdapter7 INSTANCE = new IdNameAdapter7();

  /**
   * The index of each name here is the case label that selectName leads to in fromJson, so this
   * order must stay in step with the switch.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "id",
      "name"
  });

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
    String id = null;
    String name = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        // Both fields are read with reader.nextString directly, while toJson writes them through
        // Adapters.StringAdapter.
        case 0: id = reader.nextString(); break;
        case 1: name = reader.nextString(); break;
        // Any index other than 0 or 1 ends the object, and the two values collected so far go to
        // Sector as id and then name.
        default: return new Sector(id, name);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object object)
      throws IOException {
    Sector value = (Sector) object;
    writer.name("id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
    writer.name("name");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
  }
}
