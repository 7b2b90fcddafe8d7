/*
 * Reads an object of two strings, value and direction, into a ForecastToday of
 * PublicationAnalyticsOldQuery and writes it back with both keys in that order.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import kotlin.collections.CollectionsKt;

public final class ValueDirectionAdapter3 implements Adapter {
    public static final ValueDirectionAdapter3 INSTANCE = new ValueDirectionAdapter3();
    /**
     * value is index 0 and direction is index 1; these are the values the selector tests in
     * fromJson check.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"value", "direction"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        String value = null;
        String direction = null;

        while (true) {
            // Example: {"direction":"up","value":"5"} gives selector 1 and then 0, so the result
            // is ForecastToday(5, up) whatever the key order. A missing key leaves its field null.
            int selector = reader.selectName(NAMES);
            if (selector != 0) {
                if (selector != 1)
                    break;
                // Both strings are read with nextString and no null peek, and written back with
                // the non-nullable StringAdapter.
                direction = reader.nextString();
            } else {
                value = reader.nextString();
            }
        }

        PublicationAnalyticsOldQuery.ForecastToday result = new PublicationAnalyticsOldQuery.ForecastToday(value, direction);
        return result;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws IOException {
        PublicationAnalyticsOldQuery.ForecastToday forecast = (PublicationAnalyticsOldQuery.ForecastToday) value;

        writer.name("value");
        Adapters.StringAdapter.toJson(writer, context, forecast.value);

        writer.name("direction");
        Adapters.StringAdapter.toJson(writer, context, forecast.direction);
    }
}
