/*
 * Converts one instrument object with ticker, classcode and isin strings to and from
 * GetSelectionListQuery.Instrument. SelectionAdapter2 applies this adapter, wrapped in an
 * ObjectAdapter, to each element of its instruments array. Reading fills three locals by
 * FIELD_NAMES index and builds the Instrument when the keys run out. Writing emits the three keys
 * in list order.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Instrument of a selection: ticker, classcode and isin. Each is read with q0 and written with
 * Adapters.StringAdapter.
 */
public final class InstrumentAdapter implements Adapter {
    public static final InstrumentAdapter INSTANCE = new InstrumentAdapter();

    /**
     * Index 0 is ticker, 1 is classcode and 2 is isin, matching the branches in fromJson.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("ticker", "classcode", "isin");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        while (true) {
            // Nested tests select the local: 0 fills str, 1 fills str2, 2 fills str3. A repeated
            // key keeps its last value.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        // Any index outside 0 to 2 ends the object. An instrument without isin
                        // reaches the constructor with null in the third position.
                        return new GetSelectionListQuery.Instrument(str, str2, str3);
                    }
                    // Each value is taken with reader.nextString directly, with no null check in
                    // this method.
                    str3 = reader.nextString();
                } else {
                    str2 = reader.nextString();
                }
            } else {
                str = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionListQuery.Instrument instrument2 = (GetSelectionListQuery.Instrument) obj;
        jsonWriter.name("ticker");
        // All three fields are written with the non-nullable StringAdapter.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.ticker);
        jsonWriter.name("classcode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.classcode);
        jsonWriter.name("isin");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.isin);
    }
}
