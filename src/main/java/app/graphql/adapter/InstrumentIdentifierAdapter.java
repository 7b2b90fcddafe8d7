/*
 * Converts GetSelectionInstrumentQuery.Securities2 to and from the JSON fields isin and
 * bloombergCode. isin is read with nextString and written with the non-null StringAdapter, while
 * bloombergCode is read and written through NullableStringAdapter, so a JSON null is accepted for
 * it.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentIdentifierAdapter implements Adapter {

  public static final InstrumentIdentifierAdapter INSTANCE = new InstrumentIdentifierAdapter();

  /**
   * Index 0 is isin and index 1 is bloombergCode in the switch below; the two must stay aligned.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("isin", "bloombergCode");

  @Override
  public Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
    String isin = null;
    String bloombergCode = null;
    while (true) {
      switch(jsonReader.selectName(RESPONSE_NAMES)) {
        case 0: {
          isin = jsonReader.nextString();
          break;
        }
        case 1: {
          bloombergCode = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        default: {
          // Built when selectName returns neither 0 nor 1; a missing isin reaches the constructor
          // as null.
          return new GetSelectionInstrumentQuery.Securities2(isin, bloombergCode);
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    // Requires a Securities2 argument and writes isin then bloombergCode, without opening or
    // closing an object around them.
    GetSelectionInstrumentQuery.Securities2 value = (GetSelectionInstrumentQuery.Securities2) o;
    jsonWriter.name("isin");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.isin);
    jsonWriter.name("bloombergCode");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.bloombergCode);
  }
}
