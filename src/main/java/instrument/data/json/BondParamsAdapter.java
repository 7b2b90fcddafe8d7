/*
 * Converts the bond parameters object of the static-data query between JSON and
 * StaticDataBondParams, which carries only daysToRedemption. FullInstrumentAdapter reaches it
 * through an ObjectAdapter that opens and closes the surrounding JSON object, because neither
 * method here does.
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

public final class BondParamsAdapter implements Adapter {
  public static final BondParamsAdapter INSTANCE = new BondParamsAdapter();

  /**
   * Position in this list is the index selectName returns, so case 0 below is tied to the first
   * entry.
   */
  public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf("daysToRedemption");

  @Override
  public final Object fromJson(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    Integer daysToRedemption = null;
    while (true) {
      // Any result other than 0 ends the loop. A missing key leaves daysToRedemption null, and a
      // repeated key keeps the last value read.
      switch (reader.selectName(RESPONSE_FIELDS)) {
        case 0:
          // Read with the nullable int adapter, which accepts a JSON null token.
          daysToRedemption = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
          continue;
      }
      break;
    }
    return new InstrumentsStaticDataQuery.StaticDataBondParams(daysToRedemption);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object item) throws IOException {
    InstrumentsStaticDataQuery.StaticDataBondParams value = (InstrumentsStaticDataQuery.StaticDataBondParams) item;
    writer.name("daysToRedemption");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getDaysToRedemption());
  }
}
