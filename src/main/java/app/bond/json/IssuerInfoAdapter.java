/*
 * Maps issuer details, five optional strings (basicName, logoUrl, ruCountryName, logoUrlSmall,
 * url), to and from InstrumentStaticDataQuery.CompanyData. Every field uses NullableStringAdapter,
 * so a JSON null and a missing field both end up as null, and null values are written back as JSON
 * null. fromJson accepts the names in any order and keeps the last value of a repeated name.
 * toJson writes them in fieldNames order.
 */
package app.bond.json;

import app.bond.model.InstrumentStaticDataQuery;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IssuerInfoAdapter implements Adapter {
    public static final IssuerInfoAdapter instance = new IssuerInfoAdapter();
    /**
     * Positions 0 to 4 select the branches in fromJson, and the CompanyData constructor takes the
     * values in this same order.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"basicName", "logoUrl", "ruCountryName", "logoUrlSmall", "url"});

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String basicName = null;
        String logoUrl = null;
        String ruCountryName = null;
        String logoUrlSmall = null;
        String url = null;
        while (true) {
            int index = reader.selectName(fieldNames);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            // An index outside 0 to 4 ends the object. Example: a body with only
                            // url and basicName gives CompanyData(basicName, null, null, null,
                            // url).
                            if (index != 4) {
                                return new InstrumentStaticDataQuery.CompanyData(basicName, logoUrl, ruCountryName, logoUrlSmall, url);
                            }
                            url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        } else {
                            logoUrlSmall = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        }
                    } else {
                        ruCountryName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    logoUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                basicName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticDataQuery.CompanyData value = (InstrumentStaticDataQuery.CompanyData) obj;
        writer.name("basicName");
        // One adapter instance is reused for all five fields, and the write order matches
        // fieldNames.
        NullableAdapter<String> jsonAdapter = Adapters.NullableStringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.getBasicName());
        writer.name("logoUrl");
        jsonAdapter.toJson(writer, customScalarAdapters, value.getLogoUrl());
        writer.name("ruCountryName");
        jsonAdapter.toJson(writer, customScalarAdapters, value.getRuCountryName());
        writer.name("logoUrlSmall");
        jsonAdapter.toJson(writer, customScalarAdapters, value.getLogoUrlSmall());
        writer.name("url");
        jsonAdapter.toJson(writer, customScalarAdapters, value.getUrl());
    }
}
