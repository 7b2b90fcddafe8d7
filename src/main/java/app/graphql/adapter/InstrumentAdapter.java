package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Instrument of a selection: ticker, classcode and isin. Each is read with q0 and written with
 * w6.b_2.a.
 */
public final class InstrumentAdapter implements w6.a_2 {
    public static final InstrumentAdapter INSTANCE = new InstrumentAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("ticker", "classcode", "isin");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        while (true) {
            // 0 is ticker into str, 1 is classcode into str2 and 2 is isin into str3. The index
            // follows FIELD_NAMES, so the list and these branches must change together. Any other
            // result returns the instrument, with unseen fields null.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        // Arguments go ticker, classcode, isin.
                        return new GetSelectionListQuery.Instrument2(str, str2, str3);
                    }
                    str3 = reader.q0();
                } else {
                    str2 = reader.q0();
                }
            } else {
                str = reader.q0();
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionListQuery.Instrument2 instrument2 = (GetSelectionListQuery.Instrument2) obj;
        jsonWriter.name("ticker");
        w6.a_2 stringAdapter = w6.b_2.a;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.ticker);
        jsonWriter.name("classcode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.classcode);
        jsonWriter.name("isin");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.isin);
    }
}
