/*
 * Apollo adapter converting InstrumentStaticAndMarketQuery.MarketData1 to and from JSON: four
 * decimal prices plus a currency string. fromJson matches names with selectName against keys,
 * stores each in a local, and builds MarketData1 once selectName yields an index outside 0 to 4.
 * Each price is parsed by the shared BigDecimalAdapter only after a JSON null has been consumed by
 * hand, while currency uses the nullable string adapter. toJson writes the five names in keys
 * order, emitting null for absent prices. FeedItemJsonAdapter reaches this class through instance
 * for its marketData field.
 */
package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarketDataJsonAdapter implements Adapter {

    /**
     * Stateless singleton, reused by FeedItemJsonAdapter for each nested marketData object.
     */
    public static final MarketDataJsonAdapter instance = new MarketDataJsonAdapter();

    /**
     * The switch cases 0 to 4 are indexes into this list, so reordering it would route values into
     * the wrong fields.
     */
    public static final List<String> keys = CollectionsKt.listOf(
            "lastPrice",
            "currency",
            "closePrice",
            "bid",
            "offer"
    );

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Keys absent from the JSON leave their price or currency null in the result.
        BigDecimal lastPrice = null;
        String currency = null;
        BigDecimal closePrice = null;
        BigDecimal bid = null;
        BigDecimal offer = null;
        while (true) {
            switch(jsonReader.selectName(keys)) {
                case 0: {
                    Adapter bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    Adapter unusedAdapter = Adapters.StringAdapter;
                    // This throws if the shared BigDecimalAdapter instance is itself of type NullableAdapter.
                    // The same check is repeated in every price case.
                    if (bigDecimalAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // BigDecimalAdapter is not nullable, so a JSON null is consumed here and
                    // lastPrice stays null instead of reaching it.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        lastPrice = null;
                    } else {
                        lastPrice = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 1:
                    // NullableStringAdapter accepts JSON null directly, so currency needs no
                    // manual null check.
                    currency = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2: {
                    Adapter bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    Adapter unusedAdapter = Adapters.StringAdapter;
                    if (bigDecimalAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // Same null handling as lastPrice, applied to closePrice.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        closePrice = null;
                    } else {
                        closePrice = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 3: {
                    Adapter bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    Adapter unusedAdapter = Adapters.StringAdapter;
                    if (bigDecimalAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // Same null handling, applied to the bid price.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        bid = null;
                    } else {
                        bid = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 4: {
                    Adapter bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    Adapter unusedAdapter = Adapters.StringAdapter;
                    if (bigDecimalAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // Same null handling, applied to the offer price.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        offer = null;
                    } else {
                        offer = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                default:
                    // Any index outside 0 to 4 returns the values collected so far.
                    return new InstrumentStaticAndMarketQuery.MarketData1(lastPrice, currency, closePrice, bid, offer);
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        // The cast throws ClassCastException when obj is not a MarketData1.
        InstrumentStaticAndMarketQuery.MarketData1 marketData1 = (InstrumentStaticAndMarketQuery.MarketData1) obj;
        jsonWriter.name("lastPrice");
        Adapter bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
        Adapter unusedAdapter = Adapters.StringAdapter;
        // One check covers all four prices, since every price is written by this same adapter
        // instance.
        boolean notNullable = !(bigDecimalAdapter instanceof NullableAdapter);
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal lastPrice = marketData1.lastPrice;
        // An absent price is written as JSON null so every name gets a value.
        if (lastPrice == null) {
            jsonWriter.nullValue();
        } else {
            bigDecimalAdapter.toJson(jsonWriter, customScalarAdapters, lastPrice);
        }
        jsonWriter.name("currency");
        // A null currency is written as JSON null by the nullable adapter.
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, marketData1.currency);
        jsonWriter.name("closePrice");
        // Reuses the earlier check result; the local adapter cannot have changed in between.
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal closePrice = marketData1.closePrice;
        // A null closePrice becomes JSON null, like lastPrice.
        if (closePrice == null) {
            jsonWriter.nullValue();
        } else {
            bigDecimalAdapter.toJson(jsonWriter, customScalarAdapters, closePrice);
        }
        jsonWriter.name("bid");
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal bid = marketData1.bid;
        // A null bid becomes JSON null.
        if (bid == null) {
            jsonWriter.nullValue();
        } else {
            bigDecimalAdapter.toJson(jsonWriter, customScalarAdapters, bid);
        }
        jsonWriter.name("offer");
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal offer = marketData1.offer;
        // A null offer becomes JSON null, ending the fields in keys order.
        if (offer == null) {
            jsonWriter.nullValue();
        } else {
            bigDecimalAdapter.toJson(jsonWriter, customScalarAdapters, offer);
        }
    }
}
