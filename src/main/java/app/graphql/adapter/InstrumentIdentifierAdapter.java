package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;

import json.JsonWriter;
import adapter.BuiltInAdapters;
import apollo.json.adapter.JsonAdapter;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetSelectionInstrumentQuery.Securities2. isin is read by the reader directly
 * and written with the non-null adapter, while bloombergCode may be JSON null.
 */
public final class InstrumentIdentifierAdapter implements JsonAdapter {

  public static final InstrumentIdentifierAdapter INSTANCE = new InstrumentIdentifierAdapter();

  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("isin", "bloombergCode");

  @Override
  public Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
    String isin = null;
    String bloombergCode = null;
    while (true) {
      switch(jsonReader.X0(RESPONSE_NAMES)) {
        case 0: {
          isin = jsonReader.q0();
          break;
        }
        case 1: {
          bloombergCode = BuiltInAdapters.nullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        // Any index other than 0 or 1 ends the read. A field that was never matched stays null.
        default: {
          return new GetSelectionInstrumentQuery.Securities2(isin, bloombergCode);
        }
      }
    }
  }

  /**
   * o must be a Securities2. Writes isin, then bloombergCode, with no object start or end.
   */
  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.g_2 customScalarAdapters,
                     Object o) throws IOException {
    GetSelectionInstrumentQuery.Securities2 value = (GetSelectionInstrumentQuery.Securities2) o;
    jsonWriter.name("isin");
    BuiltInAdapters.stringAdapter.toJson(jsonWriter, customScalarAdapters, value.isin);
    jsonWriter.name("bloombergCode");
    BuiltInAdapters.nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.bloombergCode);
  }
}
