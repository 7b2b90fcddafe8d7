/*
 * Converts a market-data JSON object to and from GetSelectionMarketDataQuery.Marketdata for the
 * Apollo GraphQL runtime. fromJson matches the object's names against fieldNames and reads eight
 * nullable strings and two optional nested objects, then builds the Marketdata when selectName
 * yields an index that has no case. The nested pe and dd values go through PeriodValueAdapter and
 * MarketDataValueAdapter wrapped in ObjectAdapter, and a JSON null for either is handled here.
 * toJson writes the same ten names in the same order. Neither method opens or closes the enclosing
 * object, so the caller does that.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class BondPricesAdapter implements Adapter {
    public static final BondPricesAdapter INSTANCE = new BondPricesAdapter();
    /**
     * Order matters here: selectName returns a position in this list, and each case number in
     * fromJson is that position, so "pe" at index 8 is read by case 8. Reordering or inserting a
     * name means renumbering the cases.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("currentPrice", "targetPrice", "potentialGrowth", "yieldDateType", "effectiveYield", "couponPercent", "maturityDate", "offerDate", "pe", "dd");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String currentPrice = null;
        String targetPrice = null;
        String potentialGrowth = null;
        String yieldDateType = null;
        String effectiveYield = null;
        String couponPercent = null;
        String maturityDate = null;
        String offerDate = null;
        GetSelectionMarketDataQuery.Pe pe = null;
        GetSelectionMarketDataQuery.Dd dd = null;
        while(true) {
            // Any index without a case ends the loop and builds the result. Fields never seen stay
            // null, and a repeated name keeps its last value.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    currentPrice = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    targetPrice = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    potentialGrowth = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    yieldDateType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    effectiveYield = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    couponPercent = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    maturityDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    offerDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // A new non-nullable ObjectAdapter is built each time pe is read. The guard
                    // rejects an adapter that already handles null, because null is handled
                    // explicitly just below.
                    Adapter adapter = new ObjectAdapter<>(PeriodValueAdapter.INSTANCE, false);
                    if (adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }

                    // A JSON null is consumed with nextNull so the reader moves past it, and pe
                    // stays null instead of being passed to the object adapter, which expects an
                    // object.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        pe = null;
                    } else {
                        pe = (GetSelectionMarketDataQuery.Pe) adapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                case 9:
                    adapter = new ObjectAdapter<>(MarketDataValueAdapter.INSTANCE, false);
                    if (adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }

                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        dd = null;
                    } else {
                        dd = (GetSelectionMarketDataQuery.Dd) adapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                default:
                    return new GetSelectionMarketDataQuery.Marketdata(currentPrice, targetPrice, potentialGrowth, yieldDateType, effectiveYield, couponPercent, maturityDate, offerDate, pe, dd);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The cast is unchecked, so a value of any other type fails with ClassCastException before
        // anything is written.
        GetSelectionMarketDataQuery.Marketdata marketdata = (GetSelectionMarketDataQuery.Marketdata) value;
        writer.name("currentPrice");
        // The eight string fields share the nullable adapter, so a null field is written as JSON
        // null rather than left out.
        NullableAdapter<String> stringAdapter = Adapters.NullableStringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.currentPrice);
        writer.name("targetPrice");
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.targetPrice);
        writer.name("potentialGrowth");
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.potentialGrowth);
        writer.name("yieldDateType");
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.yieldDateType);
        writer.name("effectiveYield");
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.effectiveYield);
        writer.name("couponPercent");
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.couponPercent);
        writer.name("maturityDate");
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.maturityDate);
        writer.name("offerDate");
        stringAdapter.toJson(writer, customScalarAdapters, marketdata.offerDate);
        writer.name("pe");
        Adapter peAdapter = new ObjectAdapter<>(PeriodValueAdapter.INSTANCE, false);
        if (peAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        GetSelectionMarketDataQuery.Pe pe = marketdata.pe;
        // A null pe or dd is written as an explicit null after its name, so the key is always
        // present, which matches what fromJson accepts.
        if (pe == null) {
            writer.nullValue();
        } else {
            peAdapter.toJson(writer, customScalarAdapters, pe);
        }

        writer.name("dd");
        Adapter ddAdapter = new ObjectAdapter<>(MarketDataValueAdapter.INSTANCE, false);
        if (ddAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        GetSelectionMarketDataQuery.Dd dd = marketdata.dd;
        if (dd == null) {
            writer.nullValue();
        } else {
            ddAdapter.toJson(writer, customScalarAdapters, dd);
        }
    }
}
