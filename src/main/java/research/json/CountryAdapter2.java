package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.ChapterMetadataCountry;

import a7.d_2;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps an object with the single key "iso3" to ChapterMetadataCountry.
 */
public final class CountryAdapter2 implements a_2 {
  public static final CountryAdapter2 INSTANCE = new CountryAdapter2();

  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("iso3");

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)
      throws IOException {
    String iso3 = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0: iso3 = reader.q0(); break;
        // Any index other than 0 ends the loop. An object without "iso3" yields a
        // ChapterMetadataCountry holding null.
        default: return new ChapterMetadataCountry(iso3);
      }
    }
  }

  @Override
  public void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters,
      Object object) throws IOException {
    ChapterMetadataCountry value = (ChapterMetadataCountry) object;
    writer.name("iso3");
    b_2.a.toJson(writer, customScalarAdapters, value.iso3);
  }
}
