/*
 * Converts a GetSelectionInstrumentQuery.Marketdata record to and from the fields of one JSON
 * object. fromJson reads eight nullable strings and two nested objects into locals in whatever
 * order their names arrive, then builds the record when the name switch reaches its default
 * branch. toJson writes the same ten names in RESPONSE_NAMES order. The nested pe and dd values go
 * through LegacyDataPointAdapter and EstimateAdapter wrapped in ObjectAdapter, and a JSON null is
 * handled here before the wrapper is used. Neither method opens or closes the Marketdata object's
 * own braces, so the caller must do that.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds no per-call state: every value being read or written lives in method locals, so the single
 * INSTANCE below can be reused for each record.
 */
public final class AuthorAdapter implements Adapter {

  public static final AuthorAdapter INSTANCE = new AuthorAdapter();

  /**
   * A name's position here is the index selectName returns and the case label that handles it, so
   * reordering or inserting names means renumbering the switch in fromJson; toJson writes literal
   * names and does not read this list.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("currentPrice", "targetPrice", "potentialGrowth", "yieldDateType", "effectiveYield", "couponPercent", "maturityDate", "offerDate", "pe", "dd");

  /**
   * Calls selectName repeatedly until it yields an index with no case. A repeated name overwrites
   * the earlier value, and a name never seen leaves its local null, so an object holding only
   * currentPrice gives a Marketdata with nine null fields.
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
    GetSelectionInstrumentQuery.Pe pe = null;
    GetSelectionInstrumentQuery.Dd dd = null;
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
          // ObjectAdapter opens and closes the nested object around LegacyDataPointAdapter, which
          // reads only the fields inside it.
          ObjectAdapter peAdapter = new ObjectAdapter<>(LegacyDataPointAdapter.INSTANCE, false);
          // A nullable wrapper must not wrap an adapter that is already nullable
          if ((Object) peAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // A literal null is consumed here because the wrapper expects an opening brace; for
          // "pe": null the reader moves past the token and pe stays null.
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull();
            pe = null;
          } else {
            pe = (GetSelectionInstrumentQuery.Pe) peAdapter.fromJson(jsonReader, customScalarAdapters);
          }
          break;
        }
        case 9: {
          ObjectAdapter ddAdapter = new ObjectAdapter<>(EstimateAdapter.INSTANCE, false);
          if ((Object) ddAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull();
            dd = null;
          } else {
            dd = (GetSelectionInstrumentQuery.Dd) ddAdapter.fromJson(jsonReader, customScalarAdapters);
          }
          break;
        }
        default: {
          // Reached on any selectName result outside 0 to 9; the constructor takes the fields in
          // RESPONSE_NAMES order.
          return new GetSelectionInstrumentQuery.Marketdata(currentPrice, targetPrice, potentialGrowth, yieldDateType, effectiveYield, couponPercent, maturityDate, offerDate, pe, dd);
        }
      }
    }
  }

  /**
   * Writes all ten names, each followed by its value or a JSON null, so the output always carries
   * the full field set; an argument that is not a GetSelectionInstrumentQuery.Marketdata makes the
   * cast throw ClassCastException.
   */
  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    GetSelectionInstrumentQuery.Marketdata value = (GetSelectionInstrumentQuery.Marketdata) o;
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
    ObjectAdapter peAdapter = new ObjectAdapter<>(LegacyDataPointAdapter.INSTANCE, false);
    if ((Object) peAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    GetSelectionInstrumentQuery.Pe pe = value.pe;
    // The pe name is already written, so the null branch supplies a bare null to give it a value;
    // otherwise the wrapper writes pe inside its own braces.
    if (pe == null) {
      jsonWriter.nullValue();
    } else {
      peAdapter.toJson(jsonWriter, customScalarAdapters, pe);
    }
    jsonWriter.name("dd");
    ObjectAdapter ddAdapter = new ObjectAdapter<>(EstimateAdapter.INSTANCE, false);
    if ((Object) ddAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    GetSelectionInstrumentQuery.Dd dd = value.dd;
    if (dd == null) {
      jsonWriter.nullValue();
    } else {
      ddAdapter.toJson(jsonWriter, customScalarAdapters, dd);
    }
  }
}
