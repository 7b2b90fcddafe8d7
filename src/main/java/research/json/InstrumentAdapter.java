/*
 * Reads and writes PublicationsQuery.Instrument. The status value is delegated to
 * InstrumentStatus_ResponseAdapter, and every other value is handled by built-in string and
 * boolean adapters. Both methods work inside an object the caller opens and closes, and toJson
 * emits all seven keys in the same order as INSTRUMENT_FIELDS, even when the values that may be
 * null are null.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.network.apollo.type.InstrumentStatus;
import inv.network.apollo.type.adapter.InstrumentStatus_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps an instrument object with seven keys to PublicationsQuery.Instrument. ticker, classcode,
 * logoUrl and instrumentName are read with nextString; status, isQualified and surveyCode accept
 * JSON null.
 */
public final class InstrumentAdapter implements Adapter {
    public static final InstrumentAdapter INSTANCE = new InstrumentAdapter();
    /**
     * selectName returns a position in this list, so switch cases 0 to 6 follow this order.
     * Reordering the list without reordering the cases would assign values to the wrong fields.
     */
    public static final List<String> INSTRUMENT_FIELDS = CollectionsKt.listOf(new String[]{"ticker", "classcode", "status", "logoUrl", "instrumentName", "isQualified", "surveyCode"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String ticker = null;
        String classcode = null;
        InstrumentStatus instrumentStatus = null;
        String logoUrl = null;
        String instrumentName = null;
        Boolean isQualified = null;
        String str = null;
        // Each case stores one value and continues. Keys may arrive in any order, a repeated key
        // overwrites the earlier value, and an absent key leaves its local variable null.
        while (true) {
            switch (reader.selectName(INSTRUMENT_FIELDS)) {
                case 0:
                    ticker = reader.nextString();
                    continue;
                case 1:
                    classcode = reader.nextString();
                    continue;
                case 2: {
                    // The enum adapter is used only for non-null values, and null is dealt with
                    // here by peeking the token. The check stops an adapter that already copes
                    // with null from being wrapped in this second layer of null handling.
                    Adapter statusAdapter = InstrumentStatus_ResponseAdapter.INSTANCE;
                    if (statusAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A JSON null is skipped and read as null
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        instrumentStatus = null;
                    } else {
                        instrumentStatus = (InstrumentStatus) statusAdapter.fromJson(reader, customScalarAdapters);
                    }
                    continue;
                }
                case 3:
                    logoUrl = reader.nextString();
                    continue;
                case 4:
                    instrumentName = reader.nextString();
                    continue;
                case 5:
                    isQualified = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                // Any index outside 0 to 6 ends reading. The constructor arguments follow the list
                // order, with the surveyCode value last.
                default:
                    return new PublicationsQuery.Instrument(ticker, classcode, instrumentStatus, logoUrl, instrumentName, isQualified, str);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Instrument instrument = (PublicationsQuery.Instrument) value;
        writer.name("ticker");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument.ticker);
        writer.name("classcode");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument.classcode);
        writer.name("status");
        // The same check as in fromJson, after which a null status is written as JSON null instead
        // of being passed to the enum adapter.
        Adapter statusAdapter = InstrumentStatus_ResponseAdapter.INSTANCE;
        if (statusAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        InstrumentStatus status = instrument.status;
        if (status == null) {
            writer.nullValue();
        } else {
            statusAdapter.toJson(writer, customScalarAdapters, status);
        }
        writer.name("logoUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument.logoUrl);
        writer.name("instrumentName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument.instrumentName);
        // isQualified and surveyCode use nullable adapters, so their nulls round-trip. ticker,
        // classcode, logoUrl and instrumentName are written with the non-null StringAdapter.
        writer.name("isQualified");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, instrument.isQualified);
        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.surveyCode);
    }
}
