/*
 * Reads and writes the top-level data of the market data query. Its one field,
 * getWelveLioMarketData, holds an object converted by MarketDataAdapter inside an unbuffered
 * ObjectAdapter. Both directions map a JSON null to a null field and back, and neither opens the
 * outer object, which the caller must do.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioMarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Adapter for GetWelveLioMarketDataQuery.Data. Its single field, "getWelveLioMarketData", is
 * delegated to MarketDataAdapter.
 */
public final class IdeaMarketDataQueryAdapter implements Adapter {
    public static final IdeaMarketDataQueryAdapter INSTANCE = new IdeaMarketDataQueryAdapter();

    /**
     * selectName returns 0 for this name, and any other result ends the loop in fromJson.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("getWelveLioMarketData");

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters)
            throws IOException {
        GetWelveLioMarketDataQuery.GetWelveLioMarketData getWelveLioMarketData = null;

        // Loops while the next name matches, so a repeated key overwrites the earlier value. An
        // object without the key yields a Data holding null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(MarketDataAdapter.INSTANCE, false);
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object parsed;
            // The null is consumed here because the ObjectAdapter would begin by opening an
            // object.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                parsed = null;
            } else {
                parsed = adapter.fromJson(reader, customScalarAdapters);
            }
            getWelveLioMarketData = (GetWelveLioMarketDataQuery.GetWelveLioMarketData) parsed;
        }

        return new GetWelveLioMarketDataQuery.Data(getWelveLioMarketData);
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        GetWelveLioMarketDataQuery.Data value = (GetWelveLioMarketDataQuery.Data) object;
        writer.name("getWelveLioMarketData");
        ObjectAdapter adapter = new ObjectAdapter<>(MarketDataAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // Only a non-null value reaches MarketDataAdapter; null is written as a JSON null after
        // the field name.
        GetWelveLioMarketDataQuery.GetWelveLioMarketData getWelveLioMarketData = value.getWelveLioMarketData;
        if (getWelveLioMarketData == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, getWelveLioMarketData);
        }
    }
}
