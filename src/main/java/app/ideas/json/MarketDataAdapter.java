/*
 * Converts GetWelveLioMarketDataQuery.GetWelveLioMarketData, whose single field is a nullable
 * list, between JSON and objects. For the marketData name, fromJson either consumes a JSON null or
 * reads an array through a ListAdapter whose elements pass through ObjectAdapter and
 * IdeaFieldItemAdapter. Any other index returns the result. toJson builds the same adapter chain
 * and writes either null or the array.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioMarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarketDataAdapter implements Adapter {
    public static final MarketDataAdapter INSTANCE = new MarketDataAdapter();
    /**
     * Only index 0 exists, so fromJson's loop treats every other result of selectName as the end
     * of the object.
     */
    public static final List<String> NAMES = CollectionsKt.listOf("marketData");

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        List<GetWelveLioMarketDataQuery.MarketDatum> list = null;
        while (true) {
            int iX0 = jsonReader.selectName(NAMES);
            if (iX0 != 0) {
                // If marketData never appears, the list stays null, which is the same result as an
                // explicit JSON null.
                return new GetWelveLioMarketDataQuery.GetWelveLioMarketData(list);
            }
            // Each element goes through IdeaFieldItemAdapter wrapped by Adapters.StringAdapter. toJson builds
            // the same composition, so both directions agree.
            ObjectAdapter itemAdapter = new ObjectAdapter<>(IdeaFieldItemAdapter.INSTANCE, false);
            // ListAdapter handles the array brackets and applies itemAdapter once per element. An
            // empty array produces an empty list, and a two-element array produces a list of two
            // MarketDatum.
            ListAdapter listAdapter = new ListAdapter<>(itemAdapter);
            // The check throws only if the composed list adapter is already a NullableAdapter,
            // which keeps null handling from being layered twice.
            if ((Object) listAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // The list itself may be null
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                list = null;
            } else {
                list = (List) listAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
    }

    /**
     * Both adapters are rebuilt on each call rather than stored. A null marketData is written as
     * JSON null instead of being passed to the list adapter.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetWelveLioMarketDataQuery.GetWelveLioMarketData getWelveLioMarketData = (GetWelveLioMarketDataQuery.GetWelveLioMarketData) value;
        jsonWriter.name("marketData");
        ObjectAdapter itemAdapter = new ObjectAdapter<>(IdeaFieldItemAdapter.INSTANCE, false);
        ListAdapter listAdapter = new ListAdapter<>(itemAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<GetWelveLioMarketDataQuery.MarketDatum> marketData = getWelveLioMarketData.marketData;
        if (marketData == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, marketData);
        }
    }
}
