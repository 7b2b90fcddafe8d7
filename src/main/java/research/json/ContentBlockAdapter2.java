/*
 * Reads and writes a two-string summary object, built as Summary1. fromJson collects contentFormat
 * and content from an object that is already open, until selectName gives any index other than 0
 * or 1. toJson writes both keys in the same order, and neither method opens or closes the object.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.Summary1;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps an object with "contentFormat" and "content" to SummaryInfo. Both values are read and
 * written through Adapters.NullableStringAdapter in the same way.
 */
public final class ContentBlockAdapter2 implements Adapter {
  public static final ContentBlockAdapter2 INSTANCE = new ContentBlockAdapter2();

  /**
   * The position of each name in this list is the case number it reaches in fromJson.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "contentFormat",
      "content"
  });

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
    String contentFormat = null;
    String content = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // A key that the input lacks reaches Summary1 as null; for {"content":"x"} the result has
        // contentFormat null and content "x".
        default: return new Summary1(contentFormat, content);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object object)
      throws IOException {
    Summary1 value = (Summary1) object;
    // Both names are written even when their values are null, so the output always carries both
    // keys.
    writer.name("contentFormat");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentFormat);
    writer.name("content");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.content);
  }
}
