package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import apollo.json.adapter.NullableAdapter;
import inv.feature.infoservice.research.impl.data.QuoteSummary;
import json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps QuoteSummary to seven keys. The three price-change fields use nullableStringAdapter; the
 * other four are written with stringAdapter.
 */
public final class QuoteSummaryAdapter implements JsonAdapter<QuoteSummary> {
    public static final QuoteSummaryAdapter INSTANCE = new QuoteSummaryAdapter();
    /**
     * Position i is switch case i and the i-th constructor argument. For example, case 3 is
     * "currentPrice" and case 6 is "yearPriceChange".
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"name", "classCode", "logoUrl", "currentPrice", "currentPriceChange", "monthPriceChange", "yearPriceChange"});

    @Override // apollo.json.adapter.JsonAdapter
    public QuoteSummary fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        while (true) {
            // Every case continues the loop. Only an index outside 0..6 reaches default and
            // returns, with unseen keys left null and a repeated key keeping its last value.
            switch (reader.X0(fieldNames)) {
                case 0: {
                    JsonAdapter<String> jsonAdapter = Adapters.stringAdapter;
                    str = reader.q0();
                    continue;
                }
                case 1: {
                    JsonAdapter<String> jsonAdapter2 = Adapters.stringAdapter;
                    str2 = reader.q0();
                    continue;
                }
                case 2: {
                    JsonAdapter<String> jsonAdapter3 = Adapters.stringAdapter;
                    str3 = reader.q0();
                    continue;
                }
                case 3: {
                    JsonAdapter<String> jsonAdapter4 = Adapters.stringAdapter;
                    str4 = reader.q0();
                    continue;
                }
                case 4:
                    // From index 4 on, values are read through nullableStringAdapter instead of
                    // q0.
                    str5 = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    str6 = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    str7 = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    return new QuoteSummary(str, str2, str3, str4, str5, str6, str7);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, g_2 customScalarAdapters, QuoteSummary value) throws IOException {
        writer.name("name");
        JsonAdapter<String> jsonAdapter = Adapters.stringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.name);
        writer.name("classCode");
        jsonAdapter.toJson(writer, customScalarAdapters, value.classCode);
        writer.name("logoUrl");
        jsonAdapter.toJson(writer, customScalarAdapters, value.logoUrl);
        writer.name("currentPrice");
        jsonAdapter.toJson(writer, customScalarAdapters, value.currentPrice);
        writer.name("currentPriceChange");
        // The change fields switch to the nullable adapter, matching how they are read.
        NullableAdapter<String> nullableAdapter = Adapters.nullableStringAdapter;
        nullableAdapter.toJson(writer, customScalarAdapters, value.currentPriceChange);
        writer.name("monthPriceChange");
        nullableAdapter.toJson(writer, customScalarAdapters, value.monthPriceChange);
        writer.name("yearPriceChange");
        nullableAdapter.toJson(writer, customScalarAdapters, value.yearPriceChange);
    }
}
