/*
 * Reads and writes the selection query's instrument object as GetSelectionQuery.Instrument2. It
 * has the same first eight fields as the instrument-query instrument adapter, plus a type field
 * holding an InstrumentMainType, which moves marketdata to index 9. fromJson accepts fields in any
 * order, leaves absent ones null, and builds Instrument2 when selectName stops matching. toJson
 * writes all ten names in list order and leaves the enclosing braces to its caller.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;
import inv.network.apollo.type.InstrumentMainType;
import inv.network.apollo.type.adapter.InstrumentMainType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentDataAdapter implements Adapter {

    public static final InstrumentDataAdapter INSTANCE = new InstrumentDataAdapter();

    /**
     * Case numbers follow this list: ticker is 0, surveyCode 7, type 8 and marketdata 9. Inserting
     * a name shifts every later case.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("ticker", "classcode", "isin", "logoUrl", "sectorName", "instrumentName", "isQualified", "surveyCode", "type", "marketdata");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // All locals start null, so a field that never appears reaches the constructor as null.
        String ticker = null;
        String classcode = null;
        String isin = null;
        String logoUrl = null;
        String sectorName = null;
        String instrumentName = null;
        Boolean isQualified = null;
        String surveyCode = null;
        InstrumentMainType type = null;

        GetSelectionQuery.Marketdata marketdata = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Cases 0 to 5 use nextString. Only isQualified and surveyCode use the
                    // nullable adapters, which also accept a JSON null.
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
                    isQualified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    surveyCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // type is decoded by InstrumentMainType_ResponseAdapter, the same adapter
                    // InstrumentContentAdapter uses for instrumentMainType.
                    type = InstrumentMainType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    // marketdata is parsed with AuthorFragmentAdapter. The instrument-query variant
                    // uses AuthorAdapter instead.
                    marketdata = (GetSelectionQuery.Marketdata) new ObjectAdapter<>(AuthorFragmentAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // The arguments are in FIELD_NAMES order, with type just before marketdata.
                    return new GetSelectionQuery.Instrument2(ticker, classcode, isin, logoUrl, sectorName, instrumentName, isQualified, surveyCode, type, marketdata);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The cast means that any value other than a GetSelectionQuery.Instrument2 fails with
        // ClassCastException before anything is written.
        GetSelectionQuery.Instrument2 instrument2 = (GetSelectionQuery.Instrument2) value;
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
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument2.isQualified);
        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument2.surveyCode);
        writer.name("type");
        // The enum is written back through the same response adapter that reads it.
        InstrumentMainType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, instrument2.type);
        writer.name("marketdata");
        // marketdata is written with AuthorFragmentAdapter, the same adapter used in fromJson, and
        // with no null check.
        new ObjectAdapter<>(AuthorFragmentAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, instrument2.marketdata);
    }
}
