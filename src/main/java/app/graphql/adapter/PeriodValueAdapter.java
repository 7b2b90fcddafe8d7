package app.graphql.adapter;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;
import json.JsonWriter;
import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetSelectionMarketDataQuery.Pe.
 */
public final class PeriodValueAdapter implements JsonAdapter {
    public static final PeriodValueAdapter INSTANCE = new PeriodValueAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("name", "isEstimate", "period", "value", "type");

    @Override
    public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        // Fields that never appear in the input stay null.
        Boolean isEstimate = null;
        String name = null;
        String period = null;
        String value = null;
        String type = null;
        while(true) {
            // The index follows the order of fieldNames. Any index other than 0–4 ends the loop.
            int index = reader.X0(fieldNames);
            switch (index) {
                case 0:
                    // name, period and type are read directly with q0 and isEstimate with m0. Only
                    // value goes through the nullable string adapter.
                    name = reader.q0();
                    break;
                case 1:
                    isEstimate = reader.m0();
                    break;
                case 2:
                    period = reader.q0();
                    break;
                case 3:
                    value = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    type = reader.q0();
                    break;
                default:
                    // The constructor order differs from fieldNames: isEstimate comes last, after
                    // type.
                    return new GetSelectionMarketDataQuery.Pe(name, period, value, type, isEstimate);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, g_2 customScalarAdapters, Object value) throws IOException {
        GetSelectionMarketDataQuery.Pe pe = (GetSelectionMarketDataQuery.Pe) value;
        writer.name("name");
        // name, period and type are written with the non-nullable stringAdapter and isEstimate
        // with booleanAdapter. Only value may be written as null.
        JsonAdapter stringAdapter = Adapters.stringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, pe.name);
        writer.name("isEstimate");
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, pe.isEstimate);
        writer.name("period");
        stringAdapter.toJson(writer, customScalarAdapters, pe.period);
        writer.name("value");
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, pe.value);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, pe.type);
    }
}
