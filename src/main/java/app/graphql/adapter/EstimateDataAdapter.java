/*
 * Converts the selection query's estimate object into GetSelectionQuery.Dd and back, with the same
 * numbering and reading rules as the instrument-query estimate adapter but a different target
 * type. fromJson loops on selectName until no listed name matches, then builds Dd. toJson emits
 * name, isEstimate, period, value and type in that order inside braces the caller has opened.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetSelectionQuery.Dd from five fields. Any field that is absent stays
 * null.
 */
public final class EstimateDataAdapter implements Adapter {

    public static final EstimateDataAdapter INSTANCE = new EstimateDataAdapter();

    /**
     * Each index is a case number below: name 0, isEstimate 1, period 2, value 3 and type 4.
     * Adding a name in the middle shifts every later case.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("name", "isEstimate", "period", "value", "type");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String name = null;
        String period = null;
        String value = null;

        String type = null;
        // Held as a boxed Boolean, so an absent isEstimate is distinguishable from false.
        Boolean isEstimate = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    isEstimate = reader.nextBoolean();
                    break;
                case 2:
                    period = reader.nextString();
                    break;
                case 3:
                    // The nullable adapter turns a JSON null for value into null. name, period and
                    // type use nextString instead.
                    value = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    type = reader.nextString();
                    break;
                default:
                    // isEstimate is read second but passed last, because that is the order of the
                    // Dd constructor's parameters.
                    return new GetSelectionQuery.Dd(name, period, value, type, isEstimate);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.Dd estimate = (GetSelectionQuery.Dd) value;
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, estimate.name);
        writer.name("isEstimate");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, estimate.isEstimate);
        writer.name("period");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, estimate.period);
        writer.name("value");
        // value may be null and is written as JSON null. The field order here matches FIELD_NAMES.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, estimate.value);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, estimate.type);
    }
}
