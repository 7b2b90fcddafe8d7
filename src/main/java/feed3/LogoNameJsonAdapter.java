/*
 * Apollo adapter for InstrumentStaticAndMarketQuery.CompanyData2, which holds two nullable
 * strings, logoUrlSmall and basicName. Only the name/value pairs are handled; the caller supplies
 * the enclosing object.
 */
package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class LogoNameJsonAdapter implements Adapter {
    public static final LogoNameJsonAdapter INSTANCE = new LogoNameJsonAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"logoUrlSmall", "basicName"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String logoUrlSmall = null;
        String basicName = null;
        while (true) {
            // Index 0 is logoUrlSmall and 1 is basicName. Any other index returns the object built
            // from what was read, so {"basicName":"X"} alone yields CompanyData2(null, "X").
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new InstrumentStaticAndMarketQuery.CompanyData2(logoUrlSmall, basicName);
                }
                // NullableStringAdapter takes both strings and JSON nulls, and a repeated field
                // overwrites the earlier value.
                basicName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            logoUrlSmall = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticAndMarketQuery.CompanyData2 companyData2 = (InstrumentStaticAndMarketQuery.CompanyData2) obj;
        // Writes logoUrlSmall then basicName, each as JSON null when the field is null.
        jsonWriter.name("logoUrlSmall");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, companyData2.logoUrlSmall);
        jsonWriter.name("basicName");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, companyData2.basicName);
    }
}
