/*
 * Converts five nullable company strings between JSON fields and MarketDataQuery.CompanyData:
 * small logo URL, basic name, official name, sector name and country name. fromJson fills a local
 * for each name that selectName recognises and builds the result once no listed name remains.
 * toJson writes all five names in list order. The caller handles the object braces;
 * InstrumentAdapter3 does this through an ObjectAdapter.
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
import com.apollographql.apollo3.api.json.JsonWriter;

/** Reads and writes {@link MarketDataQuery.CompanyData}. */
public final class CompanyDataAdapter2 implements Adapter {
   public static final CompanyDataAdapter2 INSTANCE = new CompanyDataAdapter2();
   /**
    * List positions 0 to 4 are the indices matched by the switch in fromJson, so names must stay
    * in step with those cases.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"logoUrlSmall", "basicName", "officialName", "sectorName", "ruCountryName"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // Every field defaults to null, so missing keys produce null properties rather than an
      // error.
      String logoUrlSmall = null;
      String basicName = null;
      String officialName = null;
      String sectorName = null;
      String ruCountryName = null;

      while (true) {
         int index = reader.selectName(FIELD_NAMES);
         // Each case reads a nullable string, and JSON null is handled inside the adapter. A
         // repeated key overwrites the earlier value.
         switch (index) {
            case 0:
               logoUrlSmall = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               basicName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               officialName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               sectorName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               ruCountryName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               // Any index outside 0 to 4 ends reading and returns whatever was collected.
               return new MarketDataQuery.CompanyData(logoUrlSmall, basicName, officialName, sectorName, ruCountryName);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The value must be a CompanyData, or the cast throws ClassCastException.
      MarketDataQuery.CompanyData companyData = (MarketDataQuery.CompanyData) value;
      writer.name("logoUrlSmall");
      // One nullable string adapter serves all five fields and writes JSON null itself when a
      // getter returns null, so all five keys are always emitted.
      NullableAdapter<String> stringAdapter = Adapters.NullableStringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, companyData.getLogoUrlSmall());
      writer.name("basicName");
      stringAdapter.toJson(writer, customScalarAdapters, companyData.getBasicName());
      writer.name("officialName");
      stringAdapter.toJson(writer, customScalarAdapters, companyData.getOfficialName());
      writer.name("sectorName");
      stringAdapter.toJson(writer, customScalarAdapters, companyData.getSectorName());
      writer.name("ruCountryName");
      stringAdapter.toJson(writer, customScalarAdapters, companyData.getRuCountryName());
   }
}
