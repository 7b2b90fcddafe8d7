/*
 * Converts a period-value JSON object with name, isEstimate, period, value and type to and from
 * GetSelectionMarketDataQuery.Pe. BondPricesAdapter uses it, wrapped in ObjectAdapter, for the pe
 * field of market data.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class PeriodValueAdapter implements Adapter {
    public static final PeriodValueAdapter INSTANCE = new PeriodValueAdapter();
    /**
     * Each case index in fromJson is a position in this list, so "value" at index 3 is read by
     * case 3.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("name", "isEstimate", "period", "value", "type");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean isEstimate = null;
        String name = null;
        String period = null;
        String value = null;
        String type = null;
        while(true) {
            int index = reader.selectName(fieldNames);
            switch (index) {
                case 0:
                    // name, isEstimate, period and type are read with nextString or nextBoolean,
                    // which need a non-null JSON value, so a null in any of them makes the read
                    // fail.
                    name = reader.nextString();
                    break;
                case 1:
                    isEstimate = reader.nextBoolean();
                    break;
                case 2:
                    period = reader.nextString();
                    break;
                case 3:
                    // Only value may be JSON null. It goes through the nullable string adapter,
                    // which returns null for it.
                    value = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    type = reader.nextString();
                    break;
                default:
                    // The constructor takes the fields in fieldNames order.
                    return new GetSelectionMarketDataQuery.Pe(name, isEstimate, period, value, type);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionMarketDataQuery.Pe pe = (GetSelectionMarketDataQuery.Pe) value;
        writer.name("name");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, pe.name);
        writer.name("isEstimate");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, pe.isEstimate);
        writer.name("period");
        stringAdapter.toJson(writer, customScalarAdapters, pe.period);
        writer.name("value");
        // Only value is written through the nullable adapter, so it alone can come out as JSON
        // null. The other four fields use non-nullable adapters.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, pe.value);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, pe.type);
    }
}
