/*
 * Maps an object with "value" and "direction" strings to PublicationsQuery.ForecastToday and back.
 * Both values are required: they are read with nextString and written with the non-null
 * StringAdapter, inside an object the caller opens and closes.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ValueDirectionAdapter2 implements Adapter {
    public static final ValueDirectionAdapter2 INSTANCE = new ValueDirectionAdapter2();
    /**
     * Index 0 is value and index 1 is direction.
     */
    public static final List<String> VALUE_DIRECTION_FIELDS = CollectionsKt.listOf(new String[]{"value", "direction"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String forecastValue = null;
        String direction = null;
        // Keys may come in either order, and each repeat overwrites the previous value. Any other
        // index returns ForecastToday(value, direction), so {"direction":"up","value":"1.5"} gives
        // ForecastToday("1.5", "up").
        while (true) {
            int index = reader.selectName(VALUE_DIRECTION_FIELDS);
            if (index == 0) {
                forecastValue = reader.nextString();
            } else {
                if (index != 1) {
                    return new PublicationsQuery.ForecastToday(forecastValue, direction);
                }
                direction = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.ForecastToday forecastToday = (PublicationsQuery.ForecastToday) value;
        // The key "value" is written from the field of the same name, in list order ahead of
        // direction.
        writer.name("value");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, forecastToday.value);
        writer.name("direction");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, forecastToday.direction);
    }
}
