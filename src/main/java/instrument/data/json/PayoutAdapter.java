/*
 * Converts one payout record between JSON and InstrumentDetailQuery.CouponDatum, made of four
 * string fields and two decimals. fromJson fills nullable locals by matched name index and builds
 * the record once no further name matches. toJson writes all six names in the same order. The
 * caller opens and closes the enclosing JSON object.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.instrument.data.impl.data.InstrumentDetailQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PayoutAdapter implements Adapter<InstrumentDetailQuery.CouponDatum> {
    public static final PayoutAdapter INSTANCE = new PayoutAdapter();
    /**
     * Case numbers in fromJson are indexes into this list; for example, index 4, "payPerBond", is
     * read as a BigDecimal.
     */
    public static final List<String> PAYOUT_FIELD_NAMES = CollectionsKt.listOf(
            "isin",
            "beginPeriod",
            "endPeriod",
            "payDate",
            "payPerBond",
            "couponRate"
    );

    @Override
    public InstrumentDetailQuery.CouponDatum fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A name absent from the JSON leaves its field null instead of failing the parse, and a
        // duplicated name keeps its last value.
        String isin = null;
        String beginPeriod = null;
        String endPeriod = null;
        String payDate = null;
        BigDecimal payPerBond = null;
        BigDecimal couponRate = null;

        while (true) {
            // Any selectName result outside 0..5 falls to default and ends the loop.
            switch (reader.selectName(PAYOUT_FIELD_NAMES)) {
                case 0: isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 1: beginPeriod = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 2: endPeriod = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: payDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // Decimals go through NullableAdapter so that a JSON null becomes a null
                // BigDecimal instead of reaching BigDecimalAdapter.
                case 4: payPerBond = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters); break;
                case 5: couponRate = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters); break;
                default:
                    // Values are passed in PAYOUT_FIELD_NAMES order; swapping two of the four
                    // Strings would compile silently.
                    return new InstrumentDetailQuery.CouponDatum(
                            isin,
                            beginPeriod,
                            endPeriod,
                            payDate,
                            payPerBond,
                            couponRate
                    );
            }
        }
    }

    /**
     * Always writes all six keys; a null value is written as JSON null, not omitted.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentDetailQuery.CouponDatum value) throws IOException {
        writer.name("isin");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getIsin());

        writer.name("beginPeriod");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBeginPeriod());

        writer.name("endPeriod");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEndPeriod());

        writer.name("payDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPayDate());

        writer.name("payPerBond");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getPayPerBond());

        writer.name("couponRate");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getCouponRate());
    }
}
