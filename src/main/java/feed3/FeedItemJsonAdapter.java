package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

/**
 * Maps the five instrument fields to and from JSON. A single shared instance is used, so the
 * adapter must not keep state between calls.
 */
public final class FeedItemJsonAdapter implements w6.a_2 {

    public static final FeedItemJsonAdapter instance = new FeedItemJsonAdapter();

    /**
     * The order of these names is the index returned by selectName, so cases 0 to 4 below depend
     * on it. Reordering this list without reordering the cases would swap fields.
     */
    public static final List<String> keys = CollectionsKt.listOf(
            "isin",
            "ticker",
            "classcode",
            "companyData",
            "marketData"
    );

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every field starts as null, so a key missing from the object yields null in the result
        // rather than an error.
        String isin = null;
        String ticker = null;
        String classcode = null;
        InstrumentStaticAndMarketQuery.CompanyData2 companyData = null;
        InstrumentStaticAndMarketQuery.MarketData1 marketData = null;
        while (true) {
            // Each matched key overwrites its local variable, so if a key repeats, the last value
            // wins. Any result other than 0 to 4 ends the loop and builds the result.
            switch (jsonReader.selectName(keys)) {
                case 0:
                    isin = w6.b_2.e.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    ticker = w6.b_2.e.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    classcode = w6.b_2.e.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3: {
                    // The nested adapter is wrapped again on every companyData key. Wrapping a
                    // wrapper of type o_2 is refused by the check below.
                    p companyDataAdapter = w6.b_2.a(LogoNameJsonAdapter.INSTANCE);
                    if ((Object) companyDataAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A JSON null is handled here without calling the nested adapter, which would
                    // otherwise have to accept a null token.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.j();
                        companyData = null;
                    } else {
                        companyData = (InstrumentStaticAndMarketQuery.CompanyData2) companyDataAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 4: {
                    p marketDataAdapter = w6.b_2.a(MarketDataJsonAdapter.instance);
                    if ((Object) marketDataAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.j();
                        marketData = null;
                    } else {
                        marketData = (InstrumentStaticAndMarketQuery.MarketData1) marketDataAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                default:
                    return new InstrumentStaticAndMarketQuery.Instrument2(isin, ticker, classcode, companyData, marketData);
            }
        }
    }

    /**
     * Always writes all five names in the same order as the keys list, writing JSON null for
     * absent objects rather than leaving them out.
     */
    @Override
    public void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticAndMarketQuery.Instrument2 instrument2 = (InstrumentStaticAndMarketQuery.Instrument2) obj;
        jsonWriter.name("isin");
        w6.b_2.e.toJson(jsonWriter, customScalarAdapters, instrument2.isin);
        jsonWriter.name("ticker");
        w6.b_2.e.toJson(jsonWriter, customScalarAdapters, instrument2.ticker);
        jsonWriter.name("classcode");
        w6.b_2.e.toJson(jsonWriter, customScalarAdapters, instrument2.classcode);
        jsonWriter.name("companyData");
        p companyDataAdapter = w6.b_2.a(LogoNameJsonAdapter.INSTANCE);
        if ((Object) companyDataAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        InstrumentStaticAndMarketQuery.CompanyData2 companyData = instrument2.companyData;
        // A null companyData is written as an explicit null, so a round trip through fromJson
        // gives null again.
        if (companyData == null) {
            jsonWriter.nullValue();
        } else {
            companyDataAdapter.toJson(jsonWriter, customScalarAdapters, companyData);
        }
        jsonWriter.name("marketData");
        p marketDataAdapter = w6.b_2.a(MarketDataJsonAdapter.instance);
        if ((Object) marketDataAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        InstrumentStaticAndMarketQuery.MarketData1 marketData = instrument2.marketData;
        if (marketData == null) {
            jsonWriter.nullValue();
        } else {
            marketDataAdapter.toJson(jsonWriter, customScalarAdapters, marketData);
        }
    }
}
