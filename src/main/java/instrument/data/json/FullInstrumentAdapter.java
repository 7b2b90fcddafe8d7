/*
 * Turns one instrument record of the static-data query into StaticDataInstrument and back. The
 * record has twelve keys, mostly strings and booleans, plus two nested objects handed to
 * BondParamsAdapter and CompanyDataAdapter. For each nested object, a fresh ObjectAdapter wraps
 * the shared child instance so the child's field loop runs inside that object's braces. A JSON
 * null is consumed here without calling the child. SearchResponseAdapter drives this adapter for
 * each non-null list element. toJson writes the keys in RESPONSE_FIELDS order and expects its
 * caller to have opened the enclosing object.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.instrument.data.impl.data.InstrumentsStaticDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class FullInstrumentAdapter implements Adapter {
  public static final FullInstrumentAdapter INSTANCE = new FullInstrumentAdapter();

  /**
   * Twelve names whose positions 0 to 11 are the case labels in fromJson. A key outside this list
   * cannot produce one of those indices.
   */
  public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf(new String[] {"classcode", "ticker", "isin", "exchange", "name", "mainTypeName", "typeName", "bondParams", "companyData", "isActiveForTrade", "isQualified", "surveyCode"});

  @Override
  public final Object fromJson(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    // Every slot starts null, so any key the response omits reaches the constructor as null. This
    // includes the two flags, which are boxed Booleans so they can be null too.
    String classcode = null;
    String ticker = null;
    String isin = null;
    String exchange = null;
    String name = null;
    String mainTypeName = null;
    String typeName = null;
    InstrumentsStaticDataQuery.StaticDataBondParams bondParams = null;
    InstrumentsStaticDataQuery.StaticDataCompanyData companyData = null;
    Boolean isActiveForTrade = null;
    Boolean isQualified = null;
    String surveyCode = null;
    while (true) {
      // Results other than 0 to 11 end the loop, and the record is built from whatever was
      // assigned. A repeated key keeps its last value.
      switch (reader.selectName(RESPONSE_FIELDS)) {
        case 0:
          classcode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 1:
          ticker = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 2:
          isin = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 3:
          exchange = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 4:
          name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 5:
          mainTypeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 6:
          typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 7: {
          // The false argument selects the unbuffered form, in which ObjectAdapter brackets
          // BondParamsAdapter's field loop with beginObject and endObject.
          ObjectAdapter bondParamsAdapter = new ObjectAdapter<>(BondParamsAdapter.INSTANCE, false);
          // Nullable wrapping: the wrapped adapter must not be nullable already, a JSON null is skipped
          if ((Object) bondParamsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // Peek first: a null token is consumed with nextNull so the reader moves past it, and
          // bondParams stays null instead of the child being handed a token that is not an object.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            bondParams = null;
          } else {
            bondParams = (InstrumentsStaticDataQuery.StaticDataBondParams) bondParamsAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
        case 8: {
          // Same pattern as bondParams, with CompanyDataAdapter as the child.
          ObjectAdapter companyDataAdapter = new ObjectAdapter<>(CompanyDataAdapter.INSTANCE, false);
          if ((Object) companyDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            companyData = null;
          } else {
            companyData = (InstrumentsStaticDataQuery.StaticDataCompanyData) companyDataAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
        case 9:
          isActiveForTrade = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 10:
          isQualified = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
          continue;
        case 11:
          surveyCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
          continue;
      }
      break;
    }
    // Arguments follow RESPONSE_FIELDS order. The constructor is positional, so swapping two
    // strings here would still compile but store the values under the wrong names.
    return new InstrumentsStaticDataQuery.StaticDataInstrument(classcode, ticker, isin, exchange, name, mainTypeName, typeName, bondParams, companyData, isActiveForTrade, isQualified, surveyCode);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object item) throws IOException {
    InstrumentsStaticDataQuery.StaticDataInstrument value = (InstrumentsStaticDataQuery.StaticDataInstrument) item;
    // Keys are written in RESPONSE_FIELDS order. There is no beginObject here, so the caller must
    // already have opened the object.
    writer.name("classcode");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getClasscode());
    writer.name("ticker");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTicker());
    writer.name("isin");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getIsin());
    writer.name("exchange");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getExchange());
    writer.name("name");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getName());
    writer.name("mainTypeName");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getMainTypeName());
    writer.name("typeName");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypeName());
    writer.name("bondParams");
    // A new wrapper is built on each call. The null branch writes an explicit JSON null, so the
    // bondParams key is never left without a value.
    ObjectAdapter bondParamsAdapter = new ObjectAdapter<>(BondParamsAdapter.INSTANCE, false);
    if ((Object) bondParamsAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    InstrumentsStaticDataQuery.StaticDataBondParams bondParams = value.getBondParams();
    if (bondParams == null) {
      writer.nullValue();
    } else {
      bondParamsAdapter.toJson(writer, customScalarAdapters, bondParams);
    }
    writer.name("companyData");
    ObjectAdapter companyDataAdapter = new ObjectAdapter<>(CompanyDataAdapter.INSTANCE, false);
    if ((Object) companyDataAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    // companyData gets the same explicit-null handling as bondParams.
    InstrumentsStaticDataQuery.StaticDataCompanyData companyData = value.getCompanyData();
    if (companyData == null) {
      writer.nullValue();
    } else {
      companyDataAdapter.toJson(writer, customScalarAdapters, companyData);
    }
    writer.name("isActiveForTrade");
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveForTrade());
    writer.name("isQualified");
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isQualified());
    writer.name("surveyCode");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getSurveyCode());
  }
}
