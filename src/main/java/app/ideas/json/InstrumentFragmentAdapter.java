/*
 * Converts a GetWelveLioQuery.Instrument between JSON fields and the object. fromJson takes names
 * one at a time, matches each against RESPONSE_NAMES, stores the value in a local and constructs
 * the instrument when no listed name is left. toJson writes each listed name with its value in the
 * same order. The only nested object, sector, goes through ObjectAdapter around IdNamePairAdapter
 * and is null-checked both ways; the other nullable fields use Apollo's nullable scalar adapters.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.valvoto.GetWelveLioQuery;
import inv.network.apollo.type.IdeaInstrumentMainType;
import inv.network.apollo.type.adapter.IdeaInstrumentMainType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioQuery.Instrument as the fields of a JSON object. The caller opens
 * and closes the object, since neither method here calls beginObject or endObject.
 */
public final class InstrumentFragmentAdapter implements Adapter {
    /**
     * No fields are kept per call, so one shared instance serves every read and write, including
     * those nested inside IdeaFragmentAdapter.
     */
    public static final InstrumentFragmentAdapter INSTANCE = new InstrumentFragmentAdapter();

    /**
     * Case numbers in fromJson are these indices; changing the list order without renumbering the
     * switch would store values in the wrong fields, e.g. "logoUrl" must stay index 7 for case 7.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("ticker", "classcode",
            "isin", "instrumentMainType", "instrumentName", "currency", "sector", "logoUrl",
            "isQualified", "surveyCode");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every local starts null, so an omitted name yields a null field; a repeated name keeps
        // its last value.
        String ticker = null, classcode = null, isin = null;
        IdeaInstrumentMainType instrumentMainType = null;
        String instrumentName = null, currency = null;
        GetWelveLioQuery.Sector sector = null;
        String logoUrl = null;
        Boolean isQualified = null;
        String surveyCode = null;
        while (true) {
            // The index of a matched name picks the case; any other result, such as -1 once the
            // object holds no further listed names, goes to default.
            switch (reader.selectName(RESPONSE_NAMES)) {
                // ticker, classcode, instrumentName and logoUrl are read with nextString and have
                // no null branch.
                case 0: ticker = reader.nextString(); break;
                case 1: classcode = reader.nextString(); break;
                // The nullable string adapter lets isin, currency and surveyCode carry JSON null
                // as a null String.
                case 2: isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: instrumentMainType = IdeaInstrumentMainType_ResponseAdapter.INSTANCE.
                        fromJson(reader, customScalarAdapters); break;
                case 4: instrumentName = reader.nextString(); break;
                case 5: currency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;

                case 6: {
                    // nullable object: an adapter that is already nullable must not be wrapped again
                    ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNamePairAdapter.INSTANCE, false);
                    if ((Object) sectorAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // nextNull must consume the null so the next selectName starts past it, and
                    // ObjectAdapter is not asked to open an object that is not there.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        sector = null;
                    } else {
                        sector = (GetWelveLioQuery.Sector) sectorAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }

                case 7: logoUrl = reader.nextString(); break;
                // A JSON null for isQualified stays null in the boxed Boolean rather than becoming
                // false.
                case 8: isQualified = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
                case 9: surveyCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;

                // Once selectName finds no more listed names, the ten locals, set or null, are
                // passed to the constructor in list order.
                default:
                    return new GetWelveLioQuery.Instrument(ticker, classcode, isin,
                            instrumentMainType, instrumentName, currency, sector, logoUrl,
                            isQualified, surveyCode);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object item) throws IOException {
        // Throws ClassCastException for anything but a GetWelveLioQuery.Instrument. Guest-query
        // instruments go through InstrumentAdapter.
        GetWelveLioQuery.Instrument value = (GetWelveLioQuery.Instrument) item;
        // Each writer.name is followed by exactly one value, in RESPONSE_NAMES order;
        // StringAdapter writes the four non-null string fields.
        writer.name("ticker");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ticker);
        writer.name("classcode");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.classcode);
        writer.name("isin");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin);
        writer.name("instrumentMainType");
        IdeaInstrumentMainType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters,
                value.instrumentMainType);

        writer.name("instrumentName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.instrumentName);
        writer.name("currency");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency);

        writer.name("sector");
        // ObjectAdapter writes the braces of the sector object around IdNamePairAdapter's fields.
        ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNamePairAdapter.INSTANCE, false);
        if ((Object) sectorAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetWelveLioQuery.Sector sector = value.sector;
        // A null sector becomes an explicit JSON null, which fromJson's null branch reads back as
        // null.
        if (sector == null) {
            writer.nullValue();
        } else {
            sectorAdapter.toJson(writer, customScalarAdapters, sector);
        }

        writer.name("logoUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.logoUrl);
        writer.name("isQualified");
        // isQualified and surveyCode go through nullable adapters, which write JSON null for a
        // null field.
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isQualified);
        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyCode);
    }
}
