/*
 * Reads and writes the instrument query's instrument object as
 * GetSelectionInstrumentQuery.Instrument2. The object has six strings read with nextString, a
 * nullable isQualified, a nullable surveyCode and a nested marketdata object parsed by
 * AuthorAdapter. fromJson fills locals as names arrive, in any order, and builds Instrument2 once
 * selectName stops matching. toJson writes the nine names in list order. Unlike the
 * selection-query instrument adapter, it has no type field, so marketdata sits at index 8 instead
 * of 9.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentBasicAdapter implements Adapter {

    public static final InstrumentBasicAdapter INSTANCE = new InstrumentBasicAdapter();

    /**
     * Each name's index is its case number, from ticker 0 through surveyCode 7, with marketdata at
     * 8. Inserting a name renumbers every later case.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("ticker", "classcode", "isin", "logoUrl", "sectorName", "instrumentName", "isQualified", "surveyCode", "marketdata");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every local starts null, so any field absent from the JSON is passed to the constructor
        // as null.
        String ticker = null;
        String classcode = null;
        String isin = null;
        String logoUrl = null;
        String sectorName = null;
        String instrumentName = null;
        Boolean isQualified = null;
        String surveyCode = null;

        GetSelectionInstrumentQuery.Marketdata marketdata = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Cases 0 to 5 read strings with nextString. Only isQualified and surveyCode
                    // go through the nullable adapters, which also accept JSON null.
                    ticker = reader.nextString();
                    break;
                case 1:
                    classcode = reader.nextString();
                    break;
                case 2:
                    isin = reader.nextString();
                    break;
                case 3:
                    logoUrl = reader.nextString();
                    break;
                case 4:
                    sectorName = reader.nextString();
                    break;
                case 5:
                    instrumentName = reader.nextString();
                    break;
                case 6:
                    // The nullable boolean adapter returns a boxed value or null, hence the cast
                    // to Boolean.
                    isQualified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    surveyCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // Uses AuthorAdapter, not AuthorFragmentAdapter. The result must be
                    // GetSelectionInstrumentQuery.Marketdata or the cast fails.
                    marketdata = (GetSelectionInstrumentQuery.Marketdata) new ObjectAdapter<>(AuthorAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // The arguments are in FIELD_NAMES order, so the index of each case matches
                    // the position of its constructor argument.
                    return new GetSelectionInstrumentQuery.Instrument2(ticker, classcode, isin, logoUrl, sectorName, instrumentName, isQualified, surveyCode, marketdata);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.Instrument2 instrument2 = (GetSelectionInstrumentQuery.Instrument2) value;
        writer.name("ticker");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument2.ticker);
        writer.name("classcode");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument2.classcode);
        writer.name("isin");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument2.isin);
        writer.name("logoUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument2.logoUrl);
        writer.name("sectorName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument2.sectorName);
        writer.name("instrumentName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument2.instrumentName);
        writer.name("isQualified");
        // isQualified and surveyCode are written through the nullable adapters, so either one may
        // be null. The six strings before them use the plain string adapter.
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument2.isQualified);
        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument2.surveyCode);
        writer.name("marketdata");
        // marketdata is written with the same AuthorAdapter that reads it, and with no null check,
        // which matches how fromJson reads it.
        new ObjectAdapter<>(AuthorAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, instrument2.marketdata);
    }
}
