/*
 * Reads and writes the company block of an instrument (small logo URL, short name, official name)
 * as StaticDataCompanyData. fromJson matches keys by their position in RESPONSE_FIELDS and builds
 * the object once the loop ends. toJson emits the three names in that same order. Both methods
 * leave the enclosing braces to the caller, which in FullInstrumentAdapter is an ObjectAdapter.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.instrument.data.impl.data.InstrumentsStaticDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class CompanyDataAdapter implements Adapter {
  public static final CompanyDataAdapter INSTANCE = new CompanyDataAdapter();

  /**
   * Cases 0, 1 and 2 in fromJson follow this order. Inserting a name here shifts every later
   * index, and the switch must be changed to match.
   */
  public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf(new String[] {"logoUrlSmall", "basicName", "officialName"});

  @Override
  public final Object fromJson(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    String logoUrlSmall = null;
    String basicName = null;
    String officialName = null;
    while (true) {
      // Results other than 0 to 2 end the loop. Keys not seen keep their null start value, and a
      // duplicated key overwrites the earlier one.
      switch (reader.selectName(RESPONSE_FIELDS)) {
        case 0:
          logoUrlSmall = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 1:
          basicName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 2:
          officialName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
      }
      break;
    }
    return new InstrumentsStaticDataQuery.StaticDataCompanyData(logoUrlSmall, basicName, officialName);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object item) throws IOException {
    InstrumentsStaticDataQuery.StaticDataCompanyData value = (InstrumentsStaticDataQuery.StaticDataCompanyData) item;
    writer.name("logoUrlSmall");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getLogoUrlSmall());
    writer.name("basicName");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getBasicName());
    writer.name("officialName");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getOfficialName());
  }
}
