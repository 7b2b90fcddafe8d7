/*
 * Converts an instrument's market data, a closePrice, a currency string and a nested bondData
 * object, between JSON and InstrumentMarketDataQuery.InstrumentMarketData. The price is read with
 * BigDecimalAdapter. bondData is delegated to BondValuesAdapter through an ObjectAdapter, and a
 * JSON null for either is checked inline before delegating. InstrumentAdapter reaches this class
 * for its marketData field. fromJson accepts names in any order and leaves unseen fields null,
 * while toJson writes closePrice, currency and bondData in that order.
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

import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MarketDataAdapter implements Adapter {
    public static final MarketDataAdapter instance = new MarketDataAdapter();
    /**
     * Index 0 is closePrice, 1 is currency and 2 is bondData, and the nested ifs in fromJson
     * follow this order.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"closePrice", "currency", "bondData"});

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BigDecimal bigDecimal = null;
        String currency = null;
        InstrumentMarketDataQuery.BondData2 bondData = null;
        while (true) {
            int index = reader.selectName(fieldNames);
            JsonReader.Token token = JsonReader.Token.NULL;
            if (index != 0) {
                if (index != 1) {
                    // Any index past 2 ends the object. Example: a body with closePrice 101.5 and
                    // bondData null yields InstrumentMarketData(101.5, null, null), since currency
                    // was never seen.
                    if (index != 2) {
                        return new InstrumentMarketDataQuery.InstrumentMarketData(bigDecimal, currency, bondData);
                    }
                    // ObjectAdapter handles the braces of the nested object, so BondValuesAdapter
                    // reads only the fields inside it.
                    ObjectAdapter bondDataAdapter = new ObjectAdapter<>(BondValuesAdapter.instance, false);
                    if (!((Object) bondDataAdapter instanceof NullableAdapter)) {
                        // Null must be caught before delegating, since the object adapter would
                        // otherwise try to open an object at a null token.
                        if (reader.peek() == token) {
                            reader.nextNull();
                            bondData = null;
                        } else {
                            bondData = (InstrumentMarketDataQuery.BondData2) bondDataAdapter.fromJson(reader, customScalarAdapters);
                        }
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                } else {
                    currency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
                // reading a field of Adapters initializes that class
                Adapter unused = Adapters.StringAdapter;
                if (!(jsonAdapter instanceof NullableAdapter)) {
                    // nextNull consumes a null price, so the following selectName reads the next
                    // name instead of this value.
                    if (reader.peek() == token) {
                        reader.nextNull();
                        bigDecimal = null;
                    } else {
                        bigDecimal = (BigDecimal) jsonAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentMarketDataQuery.InstrumentMarketData value = (InstrumentMarketDataQuery.InstrumentMarketData) obj;
        writer.name("closePrice");
        Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
        Adapter unused = Adapters.StringAdapter;
        if (!(jsonAdapter instanceof NullableAdapter)) {
            BigDecimal bigDecimal = value.getClosePrice();
            if (bigDecimal == null) {
                writer.nullValue();
            } else {
                jsonAdapter.toJson(writer, customScalarAdapters, bigDecimal);
            }
            writer.name("currency");
            // NullableStringAdapter writes a null currency as JSON null.
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCurrency());
            writer.name("bondData");
            ObjectAdapter bondDataAdapter = new ObjectAdapter<>(BondValuesAdapter.instance, false);
            if (!((Object) bondDataAdapter instanceof NullableAdapter)) {
                InstrumentMarketDataQuery.BondData2 bondData = value.getBondData();
                // A null bondData is written as explicit JSON null. Otherwise BondValuesAdapter
                // writes bondFaceValue and accruedInterest inside the object.
                if (bondData == null) {
                    writer.nullValue();
                    return;
                } else {
                    bondDataAdapter.toJson(writer, customScalarAdapters, bondData);
                    return;
                }
            }
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
