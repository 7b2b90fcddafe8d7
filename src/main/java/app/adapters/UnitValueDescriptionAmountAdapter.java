package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import tariff.query.TariffInfoQuery;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Same key layout as the other unit/value/desc adapters, but fromJson builds
 * TariffInfoQuery.RateValue and toJson expects one.
 */
public final class UnitValueDescriptionAmountAdapter implements w6.a_2 {
    public static final UnitValueDescriptionAmountAdapter INSTANCE = new UnitValueDescriptionAmountAdapter();
    /**
     * List position equals the index handled below: 0 is unit, 1 is valueBigDecimal, 2 is desc.
     * Keep the list and the branches in step.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"unit", "valueBigDecimal", "desc"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.g_2 scalarAdapters) throws IOException {
        // Missing keys leave nulls in the RateValue. A duplicate key keeps the last value read.
        String unit = null;
        BigDecimal valueBigDecimal = null;
        String desc = null;
        while (true) {
            int index = jsonReader.X0(RESPONSE_NAMES);
            if (index == 0) {
                unit = w6.b_2.a.fromJson(jsonReader, scalarAdapters);
            } else if (index == 1) {
                // Nullable read: an already nullable adapter is rejected, a null token yields null.
                w6.a_2 decimalAdapter = BigDecimalAdapter.INSTANCE;
                if (decimalAdapter instanceof w6.o_2) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.j();
                    valueBigDecimal = null;
                } else {
                    valueBigDecimal = (BigDecimal) decimalAdapter.fromJson(jsonReader, scalarAdapters);
                }
            } else if (index == 2) {
                desc = w6.b_2.e.fromJson(jsonReader, scalarAdapters);
            } else {
                // Reached for every index except 0, 1 and 2, which ends the loop.
                return new TariffInfoQuery.RateValue(unit, valueBigDecimal, desc);
            }
        }
    }

    /**
     * Writes unit, valueBigDecimal, desc in fixed order. A null valueBigDecimal becomes JSON null
     * instead of reaching the decimal adapter.
     */
    @Override
    public final void toJson(a7.d_2 jsonWriter, com.apollographql.apollo3.api.g_2 scalarAdapters, Object value) throws IOException {
        // A value that is not a RateValue throws ClassCastException here.
        TariffInfoQuery.RateValue rateValue = (TariffInfoQuery.RateValue) value;
        jsonWriter.name("unit");
        w6.b_2.a.toJson(jsonWriter, scalarAdapters, rateValue.unit);
        jsonWriter.name("valueBigDecimal");
        w6.a_2 decimalAdapter = BigDecimalAdapter.INSTANCE;
        if (decimalAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal valueBigDecimal = rateValue.valueBigDecimal;
        if (valueBigDecimal == null) {
            jsonWriter.nullValue();
        } else {
            decimalAdapter.toJson(jsonWriter, scalarAdapters, valueBigDecimal);
        }
        jsonWriter.name("desc");
        w6.b_2.e.toJson(jsonWriter, scalarAdapters, rateValue.desc);
    }
}
