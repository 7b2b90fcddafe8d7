/*
 * Converts StockMarketIndicator to and from seven fields of a JSON object whose braces the caller
 * handles. fromJson loops over selectName results with a switch in which each case stores one
 * value and continues the outer loop. Only an index outside 0 to 6 returns the built indicator.
 * toJson writes the same seven keys in fieldNames order, and fields missing from the input stay
 * null.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.StockMarketIndicator;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps StockMarketIndicator to seven keys. The three price-change fields use nullableStringAdapter; the
 * other four are written with stringAdapter.
 */
public final class QuoteSummaryAdapter implements Adapter<StockMarketIndicator> {
    public static final QuoteSummaryAdapter INSTANCE = new QuoteSummaryAdapter();
    /**
     * A key's position in this list is its case number in the fromJson switch, so inserting a key
     * shifts every later case.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"name", "classCode", "logoUrl", "currentPrice", "currentPriceChange", "monthPriceChange", "yearPriceChange"});

    @Override // apollo.json.adapter.JsonAdapter
    public StockMarketIndicator fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        while (true) {
            // continue inside a case restarts the while loop rather than falling through the
            // switch, so each key stores exactly one value.
            switch (reader.selectName(fieldNames)) {
                case 0: {
                    Adapter<String> jsonAdapter = Adapters.StringAdapter;
                    // Cases 0 to 3 read name, classCode, logoUrl and currentPrice directly with
                    // nextString.
                    str = reader.nextString();
                    continue;
                }
                case 1: {
                    Adapter<String> jsonAdapter2 = Adapters.StringAdapter;
                    str2 = reader.nextString();
                    continue;
                }
                case 2: {
                    Adapter<String> jsonAdapter3 = Adapters.StringAdapter;
                    str3 = reader.nextString();
                    continue;
                }
                case 3: {
                    Adapter<String> jsonAdapter4 = Adapters.StringAdapter;
                    str4 = reader.nextString();
                    continue;
                }
                case 4:
                    // Cases 4 to 6 go through the nullable adapter, so a JSON null here leaves the
                    // field null.
                    str5 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    str6 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    str7 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    // Constructor arguments follow fieldNames order. For input holding only "name"
                    // and "currentPrice", the other five arguments are null.
                    return new StockMarketIndicator(str, str2, str3, str4, str5, str6, str7);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StockMarketIndicator value) throws IOException {
        writer.name("name");
        // One StringAdapter instance serves all four non-null string fields.
        Adapter<String> jsonAdapter = Adapters.StringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.name);
        writer.name("classCode");
        jsonAdapter.toJson(writer, customScalarAdapters, value.classCode);
        writer.name("logoUrl");
        jsonAdapter.toJson(writer, customScalarAdapters, value.logoUrl);
        writer.name("currentPrice");
        jsonAdapter.toJson(writer, customScalarAdapters, value.currentPrice);
        writer.name("currentPriceChange");
        // The same nullable adapter instance writes all three price-change fields.
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(writer, customScalarAdapters, value.currentPriceChange);
        writer.name("monthPriceChange");
        nullableAdapter.toJson(writer, customScalarAdapters, value.monthPriceChange);
        writer.name("yearPriceChange");
        nullableAdapter.toJson(writer, customScalarAdapters, value.yearPriceChange);
    }
}
