/*
 * Reads and writes one instrument of the market-data response as
 * InstrumentMarketDataQuery.InstrumentMarketDataInstrument: the classcode and ticker strings plus
 * two nested objects, marketData and bondParams. The nested objects are delegated to
 * MarketDataAdapter and RedemptionAdapter. Each is wrapped in an ObjectAdapter that handles the
 * object's braces, while this class handles a JSON null for them inline. InstrumentListAdapter
 * uses this class for every element of its instruments list. fromJson tolerates any field order
 * and missing fields, and toJson writes the four fields in fieldNames order.
 */
package app.bond.json;

import app.bond.model.InstrumentMarketDataQuery;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentAdapter implements Adapter {
    public static final InstrumentAdapter instance = new InstrumentAdapter();
    /**
     * Indexes 0 to 3 map to classcode, ticker, marketData and bondParams, matching the nested
     * branches in fromJson.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"classcode", "ticker", "marketData", "bondParams"});

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String classcode = null;
        String ticker = null;
        InstrumentMarketDataQuery.InstrumentMarketData marketData = null;
        InstrumentMarketDataQuery.BondParams2 bondParams = null;
        while (true) {
            int index = reader.selectName(fieldNames);
            if (index != 0) {
                if (index != 1) {
                    // Only the object-valued fields at indexes 2 and 3 use this token. The string
                    // fields rely on NullableStringAdapter for nulls.
                    JsonReader.Token token = JsonReader.Token.NULL;
                    if (index != 2) {
                        // Any index beyond 3 ends the object. Example: a body with ticker and a
                        // null bondParams but no marketData gives an instrument with null
                        // classcode, that ticker, null marketData and null bondParams.
                        if (index != 3) {
                            return new InstrumentMarketDataQuery.InstrumentMarketDataInstrument(classcode, ticker, marketData, bondParams);
                        }
                        // A new ObjectAdapter is built on each pass that reaches this field. It
                        // wraps RedemptionAdapter, whose fromJson reads only the fields inside the
                        // object.
                        ObjectAdapter bondParamsAdapter = new ObjectAdapter<>(RedemptionAdapter.instance, false);
                        if (!((Object) bondParamsAdapter instanceof NullableAdapter)) {
                            // The null check must come before delegating, because the object
                            // adapter would try to open an object at this token. nextNull consumes
                            // the token so the next selectName starts at the following name.
                            if (reader.peek() == token) {
                                reader.nextNull();
                                bondParams = null;
                            } else {
                                bondParams = (InstrumentMarketDataQuery.BondParams2) bondParamsAdapter.fromJson(reader, customScalarAdapters);
                            }
                        } else {
                            throw new IllegalStateException("The adapter is already nullable".toString());
                        }
                    } else {
                        // Same pattern for marketData, delegating to MarketDataAdapter, which in
                        // turn nests BondValuesAdapter for its bondData.
                        ObjectAdapter marketDataAdapter = new ObjectAdapter<>(MarketDataAdapter.instance, false);
                        if (!((Object) marketDataAdapter instanceof NullableAdapter)) {
                            if (reader.peek() == token) {
                                reader.nextNull();
                                marketData = null;
                            } else {
                                marketData = (InstrumentMarketDataQuery.InstrumentMarketData) marketDataAdapter.fromJson(reader, customScalarAdapters);
                            }
                        } else {
                            throw new IllegalStateException("The adapter is already nullable".toString());
                        }
                    }
                } else {
                    ticker = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                classcode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentMarketDataQuery.InstrumentMarketDataInstrument value = (InstrumentMarketDataQuery.InstrumentMarketDataInstrument) obj;
        writer.name("classcode");
        // Both string fields share NullableStringAdapter, which writes null as JSON null.
        NullableAdapter<String> jsonAdapter = Adapters.NullableStringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.getClasscode());
        writer.name("ticker");
        jsonAdapter.toJson(writer, customScalarAdapters, value.getTicker());
        writer.name("marketData");
        ObjectAdapter marketDataAdapter = new ObjectAdapter<>(MarketDataAdapter.instance, false);
        if (!((Object) marketDataAdapter instanceof NullableAdapter)) {
            InstrumentMarketDataQuery.InstrumentMarketData instrumentMarketData = value.getMarketData();
            // Absent market data is written as an explicit null, so the marketData name just
            // written is not left without a value.
            if (instrumentMarketData == null) {
                writer.nullValue();
            } else {
                marketDataAdapter.toJson(writer, customScalarAdapters, instrumentMarketData);
            }
            writer.name("bondParams");
            ObjectAdapter bondParamsAdapter = new ObjectAdapter<>(RedemptionAdapter.instance, false);
            if (!((Object) bondParamsAdapter instanceof NullableAdapter)) {
                InstrumentMarketDataQuery.BondParams2 bondParams = value.getBondParams();
                if (bondParams == null) {
                    writer.nullValue();
                    return;
                } else {
                    bondParamsAdapter.toJson(writer, customScalarAdapters, bondParams);
                    return;
                }
            }
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
