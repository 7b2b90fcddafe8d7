/*
 * Maps an object with a single iso3 string to ChapterMetadataCountry and back. It reads keys from
 * an object that its caller has already opened, and it writes the one key without opening or
 * closing an object.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataCountry;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CountryAdapter2 implements Adapter {
  public static final CountryAdapter2 INSTANCE = new CountryAdapter2();

  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("iso3");

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)
      throws IOException {
    String iso3 = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        // The value is read with reader.nextString directly, and a repeated iso3 key keeps its
        // last value.
        case 0: iso3 = reader.nextString(); break;
        // Any result other than 0 ends the loop; if iso3 never appeared, the country is built with
        // null.
        default: return new ChapterMetadataCountry(iso3);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object object) throws IOException {
    ChapterMetadataCountry value = (ChapterMetadataCountry) object;
    writer.name("iso3");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.iso3);
  }
}
