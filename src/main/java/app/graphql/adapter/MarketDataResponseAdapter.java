/*
 * Top-level data adapter for the market data query. It reads the getSelectionMarketData field into
 * GetSelectionMarketDataQuery.Data and writes it back. The field is nullable, so this adapter
 * checks for a JSON null itself and hands non-null values to InstrumentListAdapter through an
 * ObjectAdapter. The NullableAdapter check runs on both paths before any value is handled.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class MarketDataResponseAdapter implements Adapter {
    public static final MarketDataResponseAdapter INSTANCE = new MarketDataResponseAdapter();

    /**
     * The only key this level knows. selectName returns 0 for it, and any other result ends the
     * loop.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getSelectionMarketData");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Stays null if the key is absent, just as when its value is JSON null.
        GetSelectionMarketDataQuery.GetSelectionMarketData getSelectionMarketData = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(InstrumentListAdapter.INSTANCE, false);
            // The JSON null token is handled here, so the wrapped adapter must not be a NullableAdapter. If
            // it is, both read and write throw IllegalStateException.
            if (!((Object) adapter instanceof NullableAdapter)) {
                // a JSON null yields null market data
                if (reader.peek() == JsonReader.Token.NULL) {
                    // nextNull consumes the null token so the next selectName call sees the
                    // following key.
                    reader.nextNull();
                    getSelectionMarketData = null;
                } else {
                    // A repeated getSelectionMarketData key overwrites the earlier value, so the
                    // last occurrence wins.
                    getSelectionMarketData = (GetSelectionMarketDataQuery.GetSelectionMarketData) adapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        // Data is built once selectName stops returning 0.
        return new GetSelectionMarketDataQuery.Data(getSelectionMarketData);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionMarketDataQuery.Data data = (GetSelectionMarketDataQuery.Data) obj;
        jsonWriter.name("getSelectionMarketData");
        ObjectAdapter adapter = new ObjectAdapter<>(InstrumentListAdapter.INSTANCE, false);
        if (!((Object) adapter instanceof NullableAdapter)) {
            GetSelectionMarketDataQuery.GetSelectionMarketData getSelectionMarketData = data.getSelectionMarketData;
            // A null field is written as JSON null rather than skipped, so the
            // getSelectionMarketData key is always present in the output.
            if (getSelectionMarketData == null) {
                jsonWriter.nullValue();
            } else {
                adapter.toJson(jsonWriter, customScalarAdapters, getSelectionMarketData);
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
