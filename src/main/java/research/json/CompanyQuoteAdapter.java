/*
 * Reads and writes a stock market indicator with seven string fields: a name, a class code, a logo
 * URL, a current price and three price changes. fromJson walks the keys of a JSON object that the
 * caller has already opened and stores each known value in a local. It builds
 * PublicationsUnqualifiedQuery.StockMarketIndicator once the key selector returns an index it does
 * not handle. toJson writes the same seven keys in RESPONSE_NAMES order, so output read back by
 * fromJson lands in the same fields. INSTANCE holds no per-call state, so one object serves every
 * call.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class CompanyQuoteAdapter implements Adapter {
    public static final CompanyQuoteAdapter INSTANCE = new CompanyQuoteAdapter();
    /**
     * Order matters here, because fromJson matches keys by their position in this list. Inserting
     * or reordering a name shifts every case number in the switch; for example, adding a key
     * before "logoUrl" would make case 2 store that new key's value as the logo URL.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("name", "classCode", "logoUrl", "currentPrice", "currentPriceChange", "monthPriceChange", "yearPriceChange");

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        // Each local starts null and stays null if its key is missing. If a key appears twice, the
        // later value wins, because every case simply reassigns its local.
        String name = null;
        String classCode = null;
        String logoUrl = null;
        String currentPrice = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (true) {
            // Case numbers are positions in RESPONSE_NAMES. Cases 0 to 3 are name, classCode,
            // logoUrl and currentPrice; cases 4 to 6 are the three price changes, read through
            // Adapters.NullableStringAdapter. Any other index returns the indicator, and absent keys stay null.
            switch (jsonReader.selectName(RESPONSE_NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    classCode = jsonReader.nextString();
                    break;
                case 2:
                    logoUrl = jsonReader.nextString();
                    break;
                case 3:
                    currentPrice = jsonReader.nextString();
                    break;
                case 4:
                    str = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    str2 = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    str3 = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                default:
                    return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.StockMarketIndicator(name, classCode, logoUrl, currentPrice, str, str2, str3);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        // The cast throws ClassCastException if anything other than a StockMarketIndicator is
        // passed in.
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.StockMarketIndicator stockMarketIndicator =
                (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.StockMarketIndicator) obj;
        jsonWriter.name("name");
        // The first four values go through Adapters.StringAdapter, the non-null string adapter,
        // while the three changes below use the nullable one, matching how fromJson reads them.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, stockMarketIndicator.name);
        jsonWriter.name("classCode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, stockMarketIndicator.classCode);
        jsonWriter.name("logoUrl");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, stockMarketIndicator.logoUrl);
        jsonWriter.name("currentPrice");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, stockMarketIndicator.currentPrice);
        jsonWriter.name("currentPriceChange");
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, stockMarketIndicator.currentPriceChange);
        jsonWriter.name("monthPriceChange");
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, stockMarketIndicator.monthPriceChange);
        jsonWriter.name("yearPriceChange");
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, stockMarketIndicator.yearPriceChange);
    }
}
