/*
 * Reads and writes one indicator row, which is an entry of the "indicators" list in
 * FinancialIndicatorsAdapter. fromJson maps each key to its index in FIELD_NAMES, stores the value
 * in a local, then builds the Indicator from all the locals. toJson writes the same keys back in
 * fixed order. As in the other object adapters here, the enclosing braces come from the
 * ObjectAdapter that wraps INSTANCE.
 */
package app.elrano.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps one indicator row with eleven keys. fromJson and toJson must pair the same adapter for each
 * key. Strings read with nextString are written with Adapters.StringAdapter, isEstimate pairs nextBoolean with
 * Adapters.BooleanAdapter, and description, chartValue and chartType use Adapters.NullableStringAdapter both ways.
 */
public final class IndicatorAdapter implements Adapter {
    public static final IndicatorAdapter INSTANCE = new IndicatorAdapter();

    /**
     * Each index here is the case number in fromJson: "section" is 0 and "chartType" is 10. Any
     * insertion or reorder must shift the cases and the constructor arguments together.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every local starts null, so a key missing from the input leaves its field null in the
        // Indicator. A repeated key keeps its last value.
        String section = null;
        Integer priorityInSection = null;
        String systemName = null;
        String indicatorName = null;
        String description = null;
        String period = null;
        Boolean isEstimate = null;
        String value = null;
        String chartValue = null;
        String type = null;
        String chartType = null;
        label:
        while (true) {
            // Any index outside 0..10, including -1 at the end of the object, exits through the
            // default case.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    section = reader.nextString();
                    break;
                case 1:
                    // priorityInSection goes through Adapters.NullableIntAdapter on both read and write, so a
                    // change to one side needs the same change on the other.
                    priorityInSection = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    systemName = reader.nextString();
                    break;
                case 3:
                    indicatorName = reader.nextString();
                    break;
                case 4:
                    // description, chartValue and chartType accept a JSON null. The keys read with
                    // nextString or nextBoolean have no null check of their own.
                    description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    period = reader.nextString();
                    break;
                case 6:
                    isEstimate = reader.nextBoolean();
                    break;
                case 7:
                    // value is kept as a string, not parsed as a number.
                    value = reader.nextString();
                    break;
                case 8:
                    chartValue = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    type = reader.nextString();
                    break;
                case 10:
                    chartType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    break label;
            }
        }
        // Argument order follows FIELD_NAMES. For example, "priorityInSection":3 reaches case 1
        // and lands in the second argument.
        return new FinancialIndicatorQuery.Indicator(section, priorityInSection, systemName, indicatorName, description, period, isEstimate, value, chartValue, type, chartType);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Keys go out in FIELD_NAMES order whatever order they were read in. Every key is written,
        // with null for empty nullable fields.
        FinancialIndicatorQuery.Indicator indicator = (FinancialIndicatorQuery.Indicator) value;
        writer.name("section");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, indicator.section);
        writer.name("priorityInSection");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, indicator.priorityInSection);
        writer.name("systemName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, indicator.systemName);
        writer.name("indicatorName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, indicator.indicatorName);
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, indicator.description);
        writer.name("period");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, indicator.period);
        writer.name("isEstimate");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, indicator.isEstimate);
        writer.name("value");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, indicator.value);
        writer.name("chartValue");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, indicator.chartValue);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, indicator.type);
        writer.name("chartType");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, indicator.chartType);
    }

    static {
        List<String> listOf = CollectionsKt.listOf(new String[]{"section", "priorityInSection", "systemName", "indicatorName", "description", "period", "isEstimate", "value", "chartValue", "type", "chartType"});
        FIELD_NAMES = listOf;
    }
}
