package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Top-level data of GetSelectionMarketDataQuery. It has one field, getSelectionMarketData, whose
 * object InstrumentListAdapter reads.
 */
public final class MarketDataResponseAdapter implements w6.a_2 {
    public static final MarketDataResponseAdapter INSTANCE = new MarketDataResponseAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getSelectionMarketData");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionMarketDataQuery.GetSelectionMarketData getSelectionMarketData = null;
        // If the key never appears, Data gets null market data. A repeated key keeps its last
        // value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            w6.p adapter = w6.b_2.a(InstrumentListAdapter.INSTANCE);
            // The JSON null token is handled here, so the wrapped adapter must not be a w6.o_2. If
            // it is, both read and write throw IllegalStateException.
            if (!((Object) adapter instanceof w6.o_2)) {
                // a JSON null yields null market data
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.j();
                    getSelectionMarketData = null;
                } else {
                    getSelectionMarketData = (GetSelectionMarketDataQuery.GetSelectionMarketData) adapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        return new GetSelectionMarketDataQuery.Data(getSelectionMarketData);
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionMarketDataQuery.Data data = (GetSelectionMarketDataQuery.Data) obj;
        jsonWriter.name("getSelectionMarketData");
        w6.p adapter = w6.b_2.a(InstrumentListAdapter.INSTANCE);
        if (!((Object) adapter instanceof w6.o_2)) {
            GetSelectionMarketDataQuery.GetSelectionMarketData getSelectionMarketData = data.getSelectionMarketData;
            // A null value is written as JSON null, so a round trip keeps it null.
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
