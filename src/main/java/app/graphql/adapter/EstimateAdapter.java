/*
 * Maps the five-field estimate object of the instrument query to GetSelectionInstrumentQuery.Dd
 * and back. fromJson fills locals as the names arrive, in any order, and builds Dd when selectName
 * stops matching. toJson writes the fields in FIELD_NAMES order and leaves the enclosing braces to
 * its caller.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetSelectionInstrumentQuery.Dd. Its fields and numbering match
 * EstimateDataAdapter, so a change to one usually applies to both.
 */
public final class EstimateAdapter implements Adapter {

    public static final EstimateAdapter INSTANCE = new EstimateAdapter();

    /**
     * Indexes are name 0, isEstimate 1, period 2, value 3 and type 4. This is the order of the
     * switch cases and of toJson, but not the order of the Dd constructor's arguments.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("name", "isEstimate", "period", "value", "type");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String name = null;
        String period = null;
        String value = null;
        String type = null;
        // Boxed so that it can stay null when isEstimate never appears in the object.
        Boolean isEstimate = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // nextBoolean gives a primitive that is boxed into isEstimate.
                    isEstimate = reader.nextBoolean();
                    break;
                case 2:
                    period = reader.nextString();
                    break;
                case 3:
                    // value is the only field read through the nullable adapter, so a JSON null
                    // here becomes null. The other three strings are read with nextString.
                    value = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    type = reader.nextString();
                    break;
                default:
                    // The arguments follow the constructor order, so isEstimate, read second, is
                    // passed last. For example, isEstimate true with the four strings gives
                    // Dd(name, period, value, type, true).
                    return new GetSelectionInstrumentQuery.Dd(name, period, value, type, isEstimate);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.Dd estimate = (GetSelectionInstrumentQuery.Dd) value;
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, estimate.name);
        writer.name("isEstimate");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, estimate.isEstimate);
        writer.name("period");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, estimate.period);
        writer.name("value");
        // A null value is written as JSON null by the nullable adapter. The other fields go
        // through the plain string and boolean adapters.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, estimate.value);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, estimate.type);
    }
}
