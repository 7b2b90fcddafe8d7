/*
 * Holds the instrument object nested in each guest list idea, moving it between JSON and
 * GetGuestWelveLioListQuery.Instrument. fromJson keeps ten locals starting at null and fills them
 * as selectName reports a matching name. It then passes them to the constructor in RESPONSE_NAMES
 * order, and toJson writes the same ten names in that order. The nullable strings and the boolean
 * use Apollo's nullable adapters, and the enum goes to the generated IdeaInstrumentMainType
 * adapter. sector is an object read through IdNameAdapter with an explicit null branch.
 * IdeaAdapter wraps this class in an ObjectAdapter, so neither method opens or closes the
 * instrument object itself.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;
import inv.network.apollo.type.IdeaInstrumentMainType;
import inv.network.apollo.type.adapter.IdeaInstrumentMainType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes GetGuestWelveLioListQuery.Instrument, which has ten fields. Sector is the
 * only nested object and is delegated to IdNameAdapter.
 */
public final class IdeaInstrumentAdapter implements Adapter {
    /**
     * Shared instance; the adapter holds no instance fields.
     */
    public static final IdeaInstrumentAdapter INSTANCE = new IdeaInstrumentAdapter();

    /**
     * Indexes 0 to 9 here are the case labels in fromJson. Reordering needs matching changes in
     * the cases and in the constructor call.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(
            "ticker",
            "classcode",
            "isin",
            "instrumentMainType",
            "instrumentName",
            "currency",
            "sector",
            "logoUrl",
            "isQualified",
            "surveyCode"
    );

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String ticker = null;
        String classcode = null;
        String isin = null;
        IdeaInstrumentMainType instrumentMainType = null;
        String instrumentName = null;
        String currency = null;
        GetGuestWelveLioListQuery.Sector sector = null;
        String logoUrl = null;
        Boolean isQualified = null;
        String surveyCode = null;

        // The loop ends at the first selectName result outside 0 to 9, and a key given twice keeps
        // its later value. For {"ticker":"A","sector":null}, case 0 sets ticker and case 6 stores
        // null for sector, while the other eight fields stay null.
        loop: while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0: ticker = reader.nextString(); break;
                case 1: classcode = reader.nextString(); break;
                // isin, currency and surveyCode go through NullableStringAdapter, so a JSON null
                // is accepted for them. ticker, classcode, instrumentName and logoUrl are read
                // with nextString directly.
                case 2: isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: instrumentMainType = IdeaInstrumentMainType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
                case 4: instrumentName = reader.nextString(); break;
                case 5: currency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 6: {
                    // The unbuffered ObjectAdapter opens and closes the sector object around
                    // IdNameAdapter. The check refuses it if it were already a NullableAdapter,
                    // since the null branch below is written by hand.
                    ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNameAdapter.INSTANCE, false);
                    if ((Object) sectorAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // nextNull consumes the JSON null, so the ObjectAdapter is never asked to open
                    // an object that is not there.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        sector = null;
                    } else {
                        sector = (GetGuestWelveLioListQuery.Sector) sectorAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 7: logoUrl = reader.nextString(); break;
                // NullableBooleanAdapter lets isQualified come through as true, false or null.
                case 8: isQualified = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
                case 9: surveyCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                default: break loop;
            }
        }

        return new GetGuestWelveLioListQuery.Instrument(
                ticker,
                classcode,
                isin,
                instrumentMainType,
                instrumentName,
                currency,
                sector,
                logoUrl,
                isQualified,
                surveyCode
        );
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        // The cast requires an Instrument. Each field is written as its name, then its value, in
        // the order fromJson reads them.
        GetGuestWelveLioListQuery.Instrument value = (GetGuestWelveLioListQuery.Instrument) object;
        writer.name("ticker");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ticker);

        writer.name("classcode");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.classcode);

        writer.name("isin");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin);

        writer.name("instrumentMainType");
        IdeaInstrumentMainType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.instrumentMainType);

        writer.name("instrumentName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.instrumentName);

        writer.name("currency");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency);

        writer.name("sector");
        ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNameAdapter.INSTANCE, false);
        if ((Object) sectorAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null sector is written as a JSON null; otherwise the ObjectAdapter wraps
        // IdNameAdapter's fields in their own object.
        GetGuestWelveLioListQuery.Sector sector = value.sector;
        if (sector == null) {
            writer.nullValue();
        } else {
            sectorAdapter.toJson(writer, customScalarAdapters, sector);
        }

        writer.name("logoUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.logoUrl);

        writer.name("isQualified");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isQualified);

        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyCode);
    }
}
