/*
 * Handles one instrument entry of the market-data response: ticker and classcode strings plus a
 * nested marketdata object, built into GetSelectionMarketDataQuery.Instrument. The nested object
 * is passed to BondPricesAdapter through an ObjectAdapter on both read and write. This adapter
 * therefore deals only with the three keys at its own level. InstrumentListAdapter calls it for
 * each element of the instruments array.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class InstrumentMarketDataAdapter implements Adapter {
    public static final InstrumentMarketDataAdapter INSTANCE = new InstrumentMarketDataAdapter();

    /**
     * Indexes 0, 1 and 2 map to ticker, classcode and marketdata in fromJson.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("ticker", "classcode", "marketdata");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        // Null until a marketdata key is read, so an entry without that key yields an Instrument
        // with null marketdata.
        GetSelectionMarketDataQuery.Marketdata marketdata = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Any index other than 0, 1 or 2 ends the entry, and the Instrument is built
                    // from whatever was read.
                    if (selectName != 2) {
                        return new GetSelectionMarketDataQuery.Instrument(str, str2, marketdata);
                    }
                    // A new ObjectAdapter is created for each marketdata value. The cast narrows
                    // its untyped result to Marketdata.
                    marketdata = (GetSelectionMarketDataQuery.Marketdata) new ObjectAdapter<>(BondPricesAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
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
        GetSelectionMarketDataQuery.Instrument instrument2 = (GetSelectionMarketDataQuery.Instrument) obj;
        jsonWriter.name("ticker");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.ticker);
        jsonWriter.name("classcode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.classcode);
        jsonWriter.name("marketdata");
        // The same wrapper is used on write, so marketdata is emitted as a nested object after the
        // two strings.
        new ObjectAdapter<>(BondPricesAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, instrument2.marketdata);
    }
}
