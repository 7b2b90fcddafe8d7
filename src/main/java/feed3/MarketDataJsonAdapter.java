package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

import apollo.json.adapter.o_2;

/**
 * Maps market prices to and from JSON. The four price fields go through BigDecimalAdapter so that
 * decimal values are kept as BigDecimal rather than converted to floating point.
 */
public final class MarketDataJsonAdapter implements w6.a_2 {

    public static final MarketDataJsonAdapter instance = new MarketDataJsonAdapter();

    /**
     * The list order is the case index in fromJson. "currency" at index 1 is the only non-decimal
     * field, and it is read without its own null check.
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
        BigDecimal lastPrice = null;
        String currency = null;
        BigDecimal closePrice = null;
        BigDecimal bid = null;
        BigDecimal offer = null;
        // The loop runs until selectName returns something outside 0 to 4. Fields that never
        // appear stay null. A repeated key keeps its last value.
        while (true) {
            switch(jsonReader.selectName(keys)) {
                case 0: {
                    w6.a_2 bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    w6.a_2 unusedAdapter = w6.b_2.a;
                    // This throws if the shared BigDecimalAdapter instance is itself of type o_2.
                    // The same check is repeated in every price case.
                    if (bigDecimalAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A JSON null is handled here without calling BigDecimalAdapter, so that
                    // adapter only ever sees a number or a string token.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.j();
                        lastPrice = null;
                    } else {
                        lastPrice = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 1:
                    currency = w6.b_2.e.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2: {
                    w6.a_2 bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    w6.a_2 unusedAdapter = w6.b_2.a;
                    if (bigDecimalAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.j();
                        closePrice = null;
                    } else {
                        closePrice = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 3: {
                    w6.a_2 bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    w6.a_2 unusedAdapter = w6.b_2.a;
                    if (bigDecimalAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.j();
                        bid = null;
                    } else {
                        bid = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 4: {
                    w6.a_2 bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
                    w6.a_2 unusedAdapter = w6.b_2.a;
                    if (bigDecimalAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.j();
                        offer = null;
                    } else {
                        offer = (BigDecimal) bigDecimalAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                default:
                    return new InstrumentStaticAndMarketQuery.MarketData1(lastPrice, currency, closePrice, bid, offer);
            }
        }
    }

    /**
     * Writes all five names in key order, so the output can be read back by fromJson field for
     * field. Null prices become explicit JSON nulls.
     */
    @Override
    public void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticAndMarketQuery.MarketData1 marketData1 = (InstrumentStaticAndMarketQuery.MarketData1) obj;
        jsonWriter.name("lastPrice");
        w6.a_2 bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
        w6.a_2 unusedAdapter = w6.b_2.a;
        // The adapter is the same for every price field, so this one result is reused for the
        // checks before closePrice, bid and offer.
        boolean notNullable = !(bigDecimalAdapter instanceof o_2);
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal lastPrice = marketData1.lastPrice;
        // A null lastPrice is written as JSON null without calling the adapter. The other three
        // prices follow the same rule.
        if (lastPrice == null) {
            jsonWriter.nullValue();
        } else {
            bigDecimalAdapter.toJson(jsonWriter, customScalarAdapters, lastPrice);
        }
        jsonWriter.name("currency");
        w6.b_2.e.toJson(jsonWriter, customScalarAdapters, marketData1.currency);
        jsonWriter.name("closePrice");
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal closePrice = marketData1.closePrice;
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
        if (offer == null) {
            jsonWriter.nullValue();
        } else {
            bigDecimalAdapter.toJson(jsonWriter, customScalarAdapters, offer);
        }
    }
}
