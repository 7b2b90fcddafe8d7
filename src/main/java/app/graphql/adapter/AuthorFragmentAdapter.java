/*
 * Converts a GetSelectionQuery.Marketdata record to and from the fields of one JSON object,
 * mirroring the instrument-query adapter but producing GetSelectionQuery types. fromJson accepts
 * the ten names in any order and keeps the latest value for each, and toJson emits them in
 * RESPONSE_NAMES order. The pe and dd objects are delegated to DataPointAdapter and
 * EstimateDataAdapter through ObjectAdapter, while a JSON null for either is read or written
 * directly here. The object's own braces are left to the caller in both directions.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Has no instance fields; all working values are locals of each call, so the shared INSTANCE
 * serves every record.
 */
public final class AuthorFragmentAdapter implements Adapter {

  public static final AuthorFragmentAdapter INSTANCE = new AuthorFragmentAdapter();

  /**
   * Must stay index-aligned with the case labels in fromJson: currentPrice is 0 and dd is 9, and
   * inserting a name shifts every later case.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("currentPrice", "targetPrice", "potentialGrowth", "yieldDateType", "effectiveYield", "couponPercent", "maturityDate", "offerDate", "pe", "dd");

  /**
   * Fields are assigned as selectName reports them, and a field whose name does not appear reaches
   * the constructor as null; for example, input with only pe and dd yields a record whose eight
   * strings are null.
   */
  @Override
  public Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
    String currentPrice = null;
    String targetPrice = null;
    String potentialGrowth = null;
    String yieldDateType = null;
    String effectiveYield = null;
    String couponPercent = null;
    String maturityDate = null;
    String offerDate = null;
    GetSelectionQuery.Pe pe = null;
    GetSelectionQuery.Dd dd = null;
    while (true) {
      switch(jsonReader.selectName(RESPONSE_NAMES)) {
        case 0: {
          currentPrice = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 1: {
          targetPrice = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 2: {
          potentialGrowth = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 3: {
          yieldDateType = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 4: {
          effectiveYield = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 5: {
          couponPercent = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 6: {
          maturityDate = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 7: {
          offerDate = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 8: {
          // DataPointAdapter reads the fields of a Pe, and this wrapper supplies the beginObject
          // and endObject around them.
          ObjectAdapter peAdapter = new ObjectAdapter<>(DataPointAdapter.INSTANCE, false);
          // A nullable wrapper must not wrap an adapter that is already nullable
          if ((Object) peAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // The null token is consumed here instead of being handed to the wrapper, which would
          // try to begin an object; the field then stays null.
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull();
            pe = null;
          } else {
            pe = (GetSelectionQuery.Pe) peAdapter.fromJson(jsonReader, customScalarAdapters);
          }
          break;
        }
        case 9: {
          ObjectAdapter ddAdapter = new ObjectAdapter<>(EstimateDataAdapter.INSTANCE, false);
          if ((Object) ddAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull();
            dd = null;
          } else {
            dd = (GetSelectionQuery.Dd) ddAdapter.fromJson(jsonReader, customScalarAdapters);
          }
          break;
        }
        default: {
          // Ends the read loop once selectName returns an index not in 0 to 9, passing every local
          // in list order.
          return new GetSelectionQuery.Marketdata(currentPrice, targetPrice, potentialGrowth, yieldDateType, effectiveYield, couponPercent, maturityDate, offerDate, pe, dd);
        }
      }
    }
  }

  /**
   * Requires a GetSelectionQuery.Marketdata argument; names are written in list order, with null
   * strings written as JSON null by NullableStringAdapter.
   */
  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    GetSelectionQuery.Marketdata value = (GetSelectionQuery.Marketdata) o;
    jsonWriter.name("currentPrice");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.currentPrice);
    jsonWriter.name("targetPrice");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.targetPrice);
    jsonWriter.name("potentialGrowth");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.potentialGrowth);
    jsonWriter.name("yieldDateType");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.yieldDateType);
    jsonWriter.name("effectiveYield");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.effectiveYield);
    jsonWriter.name("couponPercent");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.couponPercent);
    jsonWriter.name("maturityDate");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.maturityDate);
    jsonWriter.name("offerDate");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.offerDate);
    jsonWriter.name("pe");
    ObjectAdapter peAdapter = new ObjectAdapter<>(DataPointAdapter.INSTANCE, false);
    if ((Object) peAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    GetSelectionQuery.Pe pe = value.pe;
    // A null pe is written as a bare null after its name; a present one is written as a nested
    // object by the wrapper.
    if (pe == null) {
      jsonWriter.nullValue();
    } else {
      peAdapter.toJson(jsonWriter, customScalarAdapters, pe);
    }
    jsonWriter.name("dd");
    ObjectAdapter ddAdapter = new ObjectAdapter<>(EstimateDataAdapter.INSTANCE, false);
    if ((Object) ddAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    GetSelectionQuery.Dd dd = value.dd;
    if (dd == null) {
      jsonWriter.nullValue();
    } else {
      ddAdapter.toJson(jsonWriter, customScalarAdapters, dd);
    }
  }
}
