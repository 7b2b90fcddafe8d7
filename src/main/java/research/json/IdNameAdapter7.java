package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.Sector2;

import a7.d_2;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps an object with "id" and "name" to Sector2. Missing keys leave the field null, and a
 * repeated key keeps its last value.
 */
public final class IdNameAdapter7 implements a_2 {
  public static final IdNameAdapter7 INSTANCE = new IdNameAdapter7();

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
        case 0: id = reader.q0(); break;
        case 1: name = reader.q0(); break;
        // Reached once selectName returns anything other than 0 or 1.
        default: return new Sector2(id, name);
      }
    }
  }

  @Override
  public void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object object)
      throws IOException {
    Sector2 value = (Sector2) object;
    // Both keys are always written, in the order RESPONSE_NAMES lists them.
    writer.name("id");
    b_2.a.toJson(writer, customScalarAdapters, value.id);
    writer.name("name");
    b_2.a.toJson(writer, customScalarAdapters, value.name);
  }
}
