/*
 * Maps a StockMarketIndicator to and from a JSON object body with seven string fields. name,
 * classCode, logoUrl and currentPrice are read with nextString, while the three price-change
 * fields go through NullableStringAdapter and so may be JSON null. fromJson fills locals by key
 * index until selectName returns an index outside 0 to 6, then builds the indicator, and toJson
 * writes all seven names in keys order. The caller opens and closes the enclosing object.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.StockMarketIndicator;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SecurityQuoteAdapter implements Adapter {

    public static final SecurityQuoteAdapter INSTANCE = new SecurityQuoteAdapter();

    /**
     * Each case number in fromJson is a position in this list, so the order here must match both
     * the switch and the write order in toJson.
     */
    public static final List<String> keys = CollectionsKt.listOf("name", "classCode", "logoUrl", "currentPrice", "currentPriceChange", "monthPriceChange", "yearPriceChange");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String name = null;
        String classCode = null;
        String logoUrl = null;
        String currentPrice = null;
        String currentPriceChange = null;
        String monthPriceChange = null;
        String yearPriceChange = null;

        while(true) {
            // A key repeated in the input overwrites the earlier value, and a key that never
            // appears leaves its local null; for example, an object with only name and
            // currentPrice yields an indicator with five null fields.
            switch(reader.selectName(keys)) {
                case 0: name = reader.nextString();
                break;
                case 1: classCode = reader.nextString();
                break;
                case 2: logoUrl = reader.nextString();
                break;
                case 3: currentPrice = reader.nextString();
                break;
                case 4: currentPriceChange = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
                case 5: monthPriceChange = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
                case 6: yearPriceChange = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
                default:
                    return new StockMarketIndicator(name, classCode, logoUrl, currentPrice, currentPriceChange, monthPriceChange, yearPriceChange);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        StockMarketIndicator indicator = (StockMarketIndicator) value;
        writer.name("name");
        // The first four fields are written through StringAdapter, mirroring the nextString reads
        // in fromJson.
        Adapter<String> stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, indicator.name);
        writer.name("classCode");
        stringAdapter.toJson(writer, customScalarAdapters, indicator.classCode);
        writer.name("logoUrl");
        stringAdapter.toJson(writer, customScalarAdapters, indicator.logoUrl);
        writer.name("currentPrice");
        stringAdapter.toJson(writer, customScalarAdapters, indicator.currentPrice);
        writer.name("currentPriceChange");
        // The change fields use NullableStringAdapter, so a null value is written as JSON null.
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, indicator.currentPriceChange);
        writer.name("monthPriceChange");
        nullableStringAdapter.toJson(writer, customScalarAdapters, indicator.monthPriceChange);
        writer.name("yearPriceChange");
        nullableStringAdapter.toJson(writer, customScalarAdapters, indicator.yearPriceChange);
    }



}
