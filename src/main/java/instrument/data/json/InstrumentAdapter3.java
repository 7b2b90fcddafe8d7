/*
 * Converts one instrument between JSON fields and MarketDataQuery.Instrument. Flat properties
 * (codes, names, types, asset, survey code and a nullable qualification flag) go through the
 * library's nullable scalar adapters. The three nested objects go through BondParamsAdapter2,
 * MarketDataAdapter2 and CompanyDataAdapter2, each wrapped in an ObjectAdapter. fromJson collects
 * values per selectName index and builds the instrument when no listed name remains. toJson writes
 * all twelve names in list order, with JSON null for any missing nested object.
 * InstrumentListAdapter2 applies this adapter to each element of the instruments list.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.MarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/** Reads and writes {@link MarketDataQuery.Instrument}. */
public final class InstrumentAdapter3 implements Adapter {
   /**
    * Stateless shared instance; InstrumentListAdapter2 wraps it in an ObjectAdapter for each list
    * element.
    */
   public static final InstrumentAdapter3 INSTANCE = new InstrumentAdapter3();
   /**
    * Twelve names. Indices 0 to 11 map one-to-one onto the switch cases in fromJson, and the
    * nested objects sit at 6 (bondParams), 7 (marketData) and 8 (companyData).
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"classcode", "ticker", "exchange", "typeName", "mainTypeName", "asset", "bondParams", "marketData", "companyData", "name", "isQualified", "surveyCode"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // All twelve locals start null, so any key missing from the JSON yields a null property in
      // the built instrument.
      String classcode = null;
      String ticker = null;
      String exchange = null;
      String typeName = null;
      String mainTypeName = null;
      String asset = null;
      MarketDataQuery.BondParams bondParams = null;
      MarketDataQuery.MarketData marketData = null;
      MarketDataQuery.CompanyData companyData = null;
      String name = null;
      Boolean isQualified = null;
      String surveyCode = null;

      while (true) {
         int index = reader.selectName(FIELD_NAMES);
         // Used by the nested-object cases to spot a JSON null before handing off to
         // ObjectAdapter, which expects an object.
         JsonReader.Token token = JsonReader.Token.NULL;
         switch (index) {
            case 0:
               classcode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               ticker = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               exchange = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               typeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               mainTypeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               asset = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 6: {
               // BondParamsAdapter2 reads only field names, so ObjectAdapter is what opens and
               // closes the braces around them. A new wrapper is created each time this key is
               // read.
               ObjectAdapter objectAdapter = new ObjectAdapter<>(BondParamsAdapter2.INSTANCE, false);
               // An adapter that already accepts null cannot be wrapped again.
               if ((Object) objectAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               // For "bondParams": null, the null is consumed and the field stays null. Otherwise
               // the wrapper reads the whole nested object, including its closing brace.
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = objectAdapter.fromJson(reader, customScalarAdapters);
               }

               bondParams = (MarketDataQuery.BondParams) result;
               break;
            }
            case 7: {
               // Same pattern as bondParams, delegating the nested object to MarketDataAdapter2.
               ObjectAdapter objectAdapter = new ObjectAdapter<>(MarketDataAdapter2.INSTANCE, false);
               if ((Object) objectAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = objectAdapter.fromJson(reader, customScalarAdapters);
               }

               marketData = (MarketDataQuery.MarketData) result;
               break;
            }
            case 8: {
               // Same pattern again, this time delegating to CompanyDataAdapter2.
               ObjectAdapter objectAdapter = new ObjectAdapter<>(CompanyDataAdapter2.INSTANCE, false);
               if ((Object) objectAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }

               Object result;
               if (reader.peek() == token) {
                  reader.nextNull();
                  result = null;
               } else {
                  result = objectAdapter.fromJson(reader, customScalarAdapters);
               }

               companyData = (MarketDataQuery.CompanyData) result;
               break;
            }
            case 9:
               name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 10:
               // The nullable boolean adapter consumes JSON null itself, so isQualified may end up
               // null as well as true or false.
               isQualified = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 11:
               surveyCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               // Reached on any index outside 0 to 11, which ends reading. Repeated keys have
               // already had their last value kept.
               return new MarketDataQuery.Instrument(classcode, ticker, exchange, typeName, mainTypeName, asset, bondParams, marketData, companyData, name, isQualified, surveyCode);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The value must be an Instrument, or the cast throws ClassCastException.
      MarketDataQuery.Instrument instrument = (MarketDataQuery.Instrument) value;
      writer.name("classcode");
      // A single nullable string adapter is reused for all eight string fields, and it writes JSON
      // null for null getters.
      NullableAdapter<String> stringAdapter = Adapters.NullableStringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getClasscode());
      writer.name("ticker");
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getTicker());
      writer.name("exchange");
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getExchange());
      writer.name("typeName");
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getTypeName());
      writer.name("mainTypeName");
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getMainTypeName());
      writer.name("asset");
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getAsset());
      writer.name("bondParams");
      // The same wrapping as in fromJson, so the nested fields are written inside their own braces
      // and the output can be read back.
      ObjectAdapter bondParamsAdapter = new ObjectAdapter<>(BondParamsAdapter2.INSTANCE, false);
      if ((Object) bondParamsAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      MarketDataQuery.BondParams bondParams = instrument.getBondParams();
      // A missing nested object is written as an explicit JSON null, so the bondParams key is
      // always present.
      if (bondParams == null) {
         writer.nullValue();
      } else {
         bondParamsAdapter.toJson(writer, customScalarAdapters, bondParams);
      }
      writer.name("marketData");
      ObjectAdapter marketDataAdapter = new ObjectAdapter<>(MarketDataAdapter2.INSTANCE, false);
      if ((Object) marketDataAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      // Written the same way as bondParams: JSON null when absent, otherwise a braced object.
      MarketDataQuery.MarketData marketData = instrument.getMarketData();
      if (marketData == null) {
         writer.nullValue();
      } else {
         marketDataAdapter.toJson(writer, customScalarAdapters, marketData);
      }
      writer.name("companyData");
      ObjectAdapter companyDataAdapter = new ObjectAdapter<>(CompanyDataAdapter2.INSTANCE, false);
      if ((Object) companyDataAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      // Written the same way, with its fields coming from CompanyDataAdapter2.
      MarketDataQuery.CompanyData companyData = instrument.getCompanyData();
      if (companyData == null) {
         writer.nullValue();
      } else {
         companyDataAdapter.toJson(writer, customScalarAdapters, companyData);
      }
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getName());
      writer.name("isQualified");
      // Written with the nullable boolean adapter, so a null flag becomes JSON null.
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.isQualified());
      writer.name("surveyCode");
      stringAdapter.toJson(writer, customScalarAdapters, instrument.getSurveyCode());
   }
}
