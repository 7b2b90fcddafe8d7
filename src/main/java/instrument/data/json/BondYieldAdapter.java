/*
 * Reads and writes InstrumentsMarketDataQuery.MarketDataBondData as three optional decimal fields,
 * passing each non-null value to BigDecimalAdapter.INSTANCE. fromJson loops over the keys the
 * reader reports and stores each one in a local until no listed key remains, then builds the
 * object. toJson writes the same three keys in the same order, with explicit nulls. Neither method
 * opens or closes the JSON object, so the caller must have done so.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.InstrumentsMarketDataQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class BondYieldAdapter implements Adapter {
    public static final BondYieldAdapter INSTANCE;
    public static final List<String> FIELD_NAMES;

    static {
        BondYieldAdapter instance = new BondYieldAdapter();
        INSTANCE = instance;
        // The order here fixes the switch cases below, because selectName returns the position in
        // this list: bondFaceValue is 0, yieldPcnt 1 and yieldToOfferPcnt 2. Reordering one
        // without the other sends values into the wrong fields.
        FIELD_NAMES = CollectionsKt.listOf(new String[]{"bondFaceValue", "yieldPcnt", "yieldToOfferPcnt"});
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BigDecimal bondFaceValue = null;
        BigDecimal yieldPcnt = null;
        BigDecimal yieldToOfferPcnt = null;

        while(true) {
            // Trace for {"yieldPcnt": null, "bondFaceValue": v}: case 1 consumes the null, case 0
            // parses v, and the loop then exits with yieldToOfferPcnt still null because its key
            // never appeared.
            switch(reader.selectName(FIELD_NAMES)) {
            case 0: {
                Adapter bondFaceValueAdapter = BigDecimalAdapter.INSTANCE;
                // An adapter that already accepts null must not be wrapped again
                if (bondFaceValueAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // The null token has to be consumed with nextNull; if it were left in place, the
                // next selectName call would start on a value instead of a key.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    bondFaceValue = null;
                } else {
                    bondFaceValue = (BigDecimal) bondFaceValueAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 1: {
                Adapter yieldPcntAdapter = BigDecimalAdapter.INSTANCE;
                if (yieldPcntAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    yieldPcnt = null;
                } else {
                    yieldPcnt = (BigDecimal) yieldPcntAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 2: {
                Adapter yieldToOfferPcntAdapter = BigDecimalAdapter.INSTANCE;
                if (yieldToOfferPcntAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    yieldToOfferPcnt = null;
                } else {
                    yieldToOfferPcnt = (BigDecimal) yieldToOfferPcntAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            // Any result outside 0 to 2 ends reading, and a key seen twice keeps its last value
            // because each case overwrites its local.
            default:
                return new InstrumentsMarketDataQuery.MarketDataBondData(bondFaceValue, yieldPcnt, yieldToOfferPcnt);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        InstrumentsMarketDataQuery.MarketDataBondData bondData = (InstrumentsMarketDataQuery.MarketDataBondData)value;
        writer.name("bondFaceValue");
        Adapter bigDecimalAdapter = BigDecimalAdapter.INSTANCE;
        // The flag is computed once and reused for all three fields, which share the same
        // BigDecimalAdapter instance.
        boolean notNullable = !(bigDecimalAdapter instanceof NullableAdapter);
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null field is written as an explicit JSON null rather than left out, so all three keys
        // appear in the output.
        if (bondData.bondFaceValue == null) {
            writer.nullValue();
        } else {
            bigDecimalAdapter.toJson(writer, customScalarAdapters, bondData.bondFaceValue);
        }
        writer.name("yieldPcnt");
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (bondData.yieldPcnt == null) {
            writer.nullValue();
        } else {
            bigDecimalAdapter.toJson(writer, customScalarAdapters, bondData.yieldPcnt);
        }
        writer.name("yieldToOfferPcnt");
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (bondData.yieldToOfferPcnt == null) {
            writer.nullValue();
        } else {
            bigDecimalAdapter.toJson(writer, customScalarAdapters, bondData.yieldToOfferPcnt);
        }
    }
}
