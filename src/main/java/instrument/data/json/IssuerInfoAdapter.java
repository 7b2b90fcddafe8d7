/*
 * Converts an issuer's fourteen descriptive fields between JSON and
 * InstrumentDetailQuery.CompanyData2. Every field is a nullable string, so fromJson uses one
 * adapter throughout, and its cases differ only in which local they fill. Once the reader signals
 * no further matching name, fromJson builds the object from those locals. toJson writes the same
 * names in the same order, each with its value or JSON null. Both methods expect the caller to
 * have opened the enclosing JSON object.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.instrument.data.impl.data.InstrumentDetailQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Keeps no mutable state; INSTANCE is the only instance created here and is reused by callers.
 */
public final class IssuerInfoAdapter implements Adapter<InstrumentDetailQuery.CompanyData2> {
    public static final IssuerInfoAdapter INSTANCE = new IssuerInfoAdapter();
    /**
     * Order matters here: case k in fromJson fills the field named at index k, so, for example,
     * index 5, "countryIsoCode", feeds the countryIsoCode local.
     */
    public static final List<String> ISSUER_FIELD_NAMES = CollectionsKt.listOf(
            "basicName",
            "sectorName",
            "logoUrl",
            "ruCountryName",
            "enCountryName",
            "countryIsoCode",
            "logoUrlSmall",
            "url",
            "ruDescription",
            "enDescription",
            "ruShortName",
            "enShortName",
            "officialName",
            "regDate"
    );

    @Override
    public InstrumentDetailQuery.CompanyData2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Locals start as null, so any name missing from the JSON gives a null field, and a
        // repeated name keeps its last value.
        String basicName = null;
        String sectorName = null;
        String logoUrl = null;
        String ruCountryName = null;
        String enCountryName = null;
        String countryIsoCode = null;
        String logoUrlSmall = null;
        String url = null;
        String ruDescription = null;
        String enDescription = null;
        String ruShortName = null;
        String enShortName = null;
        String officialName = null;
        String regDate = null;

        while (true) {
            // selectName returns the index of the next matched name; any value outside 0..13
            // reaches default.
            switch (reader.selectName(ISSUER_FIELD_NAMES)) {
                // Every case uses the same string adapter, so a case wired to the wrong local
                // would still compile and run; keep each case aligned with its list index.
                case 0: basicName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 1: sectorName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 2: logoUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: ruCountryName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 4: enCountryName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 5: countryIsoCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 6: logoUrlSmall = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 7: url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 8: ruDescription = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 9: enDescription = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 10: ruShortName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 11: enShortName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 12: officialName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 13: regDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // This is the only exit from the loop, taken as soon as the reader reports no
                // further matching name.
                default:
                    // All arguments are Strings passed in ISSUER_FIELD_NAMES order, so the
                    // compiler cannot catch two of them being swapped.
                    return new InstrumentDetailQuery.CompanyData2(
                            basicName,
                            sectorName,
                            logoUrl,
                            ruCountryName,
                            enCountryName,
                            countryIsoCode,
                            logoUrlSmall,
                            url,
                            ruDescription,
                            enDescription,
                            ruShortName,
                            enShortName,
                            officialName,
                            regDate
                    );
            }
        }
    }

    /**
     * Writes all fourteen names unconditionally, nulls included, so consumers always see a fixed
     * set of keys, each holding a JSON string or null.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentDetailQuery.CompanyData2 value) throws IOException {
        writer.name("basicName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBasicName());

        writer.name("sectorName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getSectorName());

        writer.name("logoUrl");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getLogoUrl());

        writer.name("ruCountryName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getRuCountryName());

        writer.name("enCountryName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEnCountryName());

        writer.name("countryIsoCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCountryIsoCode());

        writer.name("logoUrlSmall");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getLogoUrlSmall());

        writer.name("url");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getUrl());

        writer.name("ruDescription");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getRuDescription());

        writer.name("enDescription");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEnDescription());

        writer.name("ruShortName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getRuShortName());

        writer.name("enShortName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEnShortName());

        writer.name("officialName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getOfficialName());

        writer.name("regDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getRegDate());
    }
}
