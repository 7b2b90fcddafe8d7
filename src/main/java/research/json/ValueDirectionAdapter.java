package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import inv.network.apollo.type.ForecastToday;
import json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps a ForecastToday to and from the JSON keys "value" and "direction".
 */
public final class ValueDirectionAdapter implements JsonAdapter<ForecastToday> {
    public static final ValueDirectionAdapter INSTANCE = new ValueDirectionAdapter();
    /**
     * Position in this list is the branch index in fromJson: 0 fills value, 1 fills direction.
     * Reordering the list swaps the two fields.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("value", "direction");

    @Override // apollo.json.adapter.JsonAdapter
    public ForecastToday fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Any index other than 0 or 1 returns the object; a key never seen leaves its field
            // null, and a repeated key keeps its last value.
            int X0 = reader.X0(fieldNames);
            if (X0 != 0) {
                if (X0 != 1) {
                    return new ForecastToday(str, str2);
                }
                JsonAdapter<String> jsonAdapter = Adapters.stringAdapter;
                str2 = reader.q0();
            } else {
                JsonAdapter<String> jsonAdapter2 = Adapters.stringAdapter;
                str = reader.q0();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, g_2 customScalarAdapters, ForecastToday value) throws IOException {
        writer.name("value");
        JsonAdapter<String> jsonAdapter = Adapters.stringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.value);
        writer.name("direction");
        jsonAdapter.toJson(writer, customScalarAdapters, value.direction);
    }
}
