package app.adapters;

import a7.d_2;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TariffInfoQuery;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes TariffInfoQuery.TariffRate from value, minValue and maxValue.
 */
public final class PriceRangeAdapter implements a_2 {
    public static final PriceRangeAdapter INSTANCE = new PriceRangeAdapter();
    /**
     * The JSON key "value" maps to the rateValue field. A name's position here is its case number
     * in fromJson.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"value", "minValue", "maxValue"});


    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        TariffInfoQuery.RateValue rateValue = null;
        TariffInfoQuery.MinValue minValue = null;
        TariffInfoQuery.MaxValue maxValue = null;
        // A field missing from the input stays null. A repeated field keeps its last value.
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                // value has no null branch, so the next token always goes to the wrapped
                // UnitValueDescriptionAmountAdapter.
                case 0 -> rateValue = (TariffInfoQuery.RateValue) b_2.a(UnitValueDescriptionAmountAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                case 1 -> {
                    p minValueAdapter = b_2.a(MinValueAdapter.INSTANCE);
                    if ((Object) minValueAdapter instanceof o_2)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    // A JSON null leaves minValue null without calling MinValueAdapter. maxValue
                    // below follows the same rule.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        minValue = null;
                    } else {
                        minValue = (TariffInfoQuery.MinValue) minValueAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                case 2 -> {
                    p maxValueAdapter = b_2.a(MaxValueAdapter.INSTANCE);
                    if ((Object) maxValueAdapter instanceof o_2)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        maxValue = null;
                    } else {
                        maxValue = (TariffInfoQuery.MaxValue) maxValueAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // Any index outside 0..2 ends the object.
                default -> {
                    return new TariffInfoQuery.TariffRate(rateValue, minValue, maxValue);
                }
            }
        }
    }

    @Override
    public void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        TariffInfoQuery.TariffRate tariffRate = (TariffInfoQuery.TariffRate) value;
        writer.name("value");
        // rateValue is written without a null check. The two bounds below write an explicit JSON
        // null when absent, so their keys are always written.
        b_2.a(UnitValueDescriptionAmountAdapter.INSTANCE).toJson(writer, customScalarAdapters, tariffRate.rateValue);
        writer.name("minValue");
        p minValueAdapter = b_2.a(MinValueAdapter.INSTANCE);
        if ((Object) minValueAdapter instanceof o_2)
            throw new IllegalStateException("The adapter is already nullable".toString());
        if (tariffRate.minValue == null) {
            writer.nullValue();
        } else {
            minValueAdapter.toJson(writer, customScalarAdapters, tariffRate.minValue);
        }
        writer.name("maxValue");
        p maxValueAdapter = b_2.a(MaxValueAdapter.INSTANCE);
        if ((Object) maxValueAdapter instanceof o_2)
            throw new IllegalStateException("The adapter is already nullable".toString());
        if (tariffRate.maxValue == null) {
            writer.nullValue();
        } else {
            maxValueAdapter.toJson(writer, customScalarAdapters, tariffRate.maxValue);
        }
    }
}
