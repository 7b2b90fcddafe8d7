/*
 * Apollo adapter that converts InstrumentStaticAndMarketQuery.Instrument2 objects to and from
 * JSON. fromJson loops on selectName against keys, storing each recognised field in a local, and
 * builds the Instrument2 as soon as selectName yields an index outside 0 to 4. The three string
 * fields use the nullable string adapter; companyData and marketData delegate to
 * LogoNameJsonAdapter and MarketDataJsonAdapter inside an ObjectAdapter, with JSON null handled by
 * hand. toJson writes the same five names in keys order, emitting null for absent nested objects.
 */
package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class FeedItemJsonAdapter implements Adapter {

    /**
     * Shared singleton; the adapter holds no fields, so one instance serves all callers.
     */
    public static final FeedItemJsonAdapter instance = new FeedItemJsonAdapter();

    /**
     * selectName returns positions in this list, so the switch cases 0 to 4 rely on this exact
     * order.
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
        // A key missing from the JSON leaves its local null, so absence and an explicit null
        // produce the same Instrument2.
        String isin = null;
        String ticker = null;
        String classcode = null;
        InstrumentStaticAndMarketQuery.CompanyData2 companyData = null;
        InstrumentStaticAndMarketQuery.MarketData1 marketData = null;
        while (true) {
            switch (jsonReader.selectName(keys)) {
                case 0:
                    // NullableStringAdapter accepts a JSON null here directly, leaving isin null.
                    isin = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    ticker = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    classcode = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3: {
                    // The nested adapter is wrapped again on every companyData key. Wrapping a
                    // wrapper of type NullableAdapter is refused by the check below.
                    ObjectAdapter companyDataAdapter = new ObjectAdapter<>(LogoNameJsonAdapter.INSTANCE, false);
                    if ((Object) companyDataAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // The ObjectAdapter here is not nullable, so a JSON null is consumed before
                    // delegating and companyData stays null.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        companyData = null;
                    } else {
                        companyData = (InstrumentStaticAndMarketQuery.CompanyData2) companyDataAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 4: {
                    // Same pattern as companyData, delegating to MarketDataJsonAdapter for the
                    // nested object.
                    ObjectAdapter marketDataAdapter = new ObjectAdapter<>(MarketDataJsonAdapter.instance, false);
                    if ((Object) marketDataAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        marketData = null;
                    } else {
                        marketData = (InstrumentStaticAndMarketQuery.MarketData1) marketDataAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                default:
                    // Any index outside the cases ends the loop, returning what was read so far.
                    return new InstrumentStaticAndMarketQuery.Instrument2(isin, ticker, classcode, companyData, marketData);
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        // A non-Instrument2 argument fails this cast with ClassCastException.
        InstrumentStaticAndMarketQuery.Instrument2 instrument2 = (InstrumentStaticAndMarketQuery.Instrument2) obj;
        jsonWriter.name("isin");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.isin);
        jsonWriter.name("ticker");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.ticker);
        jsonWriter.name("classcode");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.classcode);
        jsonWriter.name("companyData");
        // A fresh wrapper is made on each call, matching the read path.
        ObjectAdapter companyDataAdapter = new ObjectAdapter<>(LogoNameJsonAdapter.INSTANCE, false);
        if ((Object) companyDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        InstrumentStaticAndMarketQuery.CompanyData2 companyData = instrument2.companyData;
        // Writing null keeps the companyData name paired with a value, as JSON requires.
        if (companyData == null) {
            jsonWriter.nullValue();
        } else {
            companyDataAdapter.toJson(jsonWriter, customScalarAdapters, companyData);
        }
        jsonWriter.name("marketData");
        ObjectAdapter marketDataAdapter = new ObjectAdapter<>(MarketDataJsonAdapter.instance, false);
        if ((Object) marketDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        InstrumentStaticAndMarketQuery.MarketData1 marketData = instrument2.marketData;
        // Mirrors companyData: a missing marketData is written as JSON null.
        if (marketData == null) {
            jsonWriter.nullValue();
        } else {
            marketDataAdapter.toJson(jsonWriter, customScalarAdapters, marketData);
        }
    }
}
