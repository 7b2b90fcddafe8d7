/*
 * Converts a guest-query instrument, GetGuestWelveLioQuery.Instrument, between JSON fields and the
 * object. fromJson matches each name against RESPONSE_NAMES, keeps the value in a local and builds
 * the instrument when no listed name remains. toJson writes every listed name back in the same
 * order. The sector is the only nested object and the only field with an explicit null check; the
 * other nullable fields use Apollo's nullable scalar adapters.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.valvoto.GetGuestWelveLioQuery;
import inv.network.apollo.type.IdeaInstrumentMainType;
import inv.network.apollo.type.adapter.IdeaInstrumentMainType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Guest-query counterpart of InstrumentFragmentAdapter, with the same ten fields. It builds
 * GetGuestWelveLioQuery.Instrument and reads the sector with IdNamePairAltAdapter. Like its
 * counterpart, it writes only the fields and leaves beginObject and endObject to the caller.
 */
public final class InstrumentAdapter implements Adapter {
    /**
     * The class keeps no per-call state, so this one instance can be reused by every caller, such
     * as IdeaAdapter2 for the instrument field.
     */
    public static final InstrumentAdapter INSTANCE = new InstrumentAdapter();

    /**
     * The index of each name is the case number fromJson handles it in, so the list and the switch
     * must be kept in step; "sector" is index 6 and read in case 6.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("ticker", "classcode",
            "isin", "instrumentMainType", "instrumentName", "currency", "sector", "logoUrl",
            "isQualified", "surveyCode");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Fields start null and stay null when their name is absent; for example
        // {"ticker":"ABC","sector":null} leaves ticker "ABC", sector null via nextNull, and the
        // other eight fields null.
        String ticker = null, classcode = null, isin = null;
        IdeaInstrumentMainType instrumentMainType = null;
        String instrumentName = null, currency = null;
        GetGuestWelveLioQuery.Sector sector = null;
        String logoUrl = null;
        Boolean isQualified = null;
        String surveyCode = null;
        while (true) {
            // selectName returns the name's index in RESPONSE_NAMES; a result outside 0 to 9, such
            // as -1 when no listed name is left, reaches default and ends the read.
            switch (reader.selectName(RESPONSE_NAMES)) {
                // ticker, classcode, instrumentName and logoUrl use nextString directly, with no
                // null branch.
                case 0: ticker = reader.nextString(); break;
                case 1: classcode = reader.nextString(); break;
                // isin, currency and surveyCode go through NullableStringAdapter, so a JSON null
                // becomes a null String.
                case 2: isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: instrumentMainType = IdeaInstrumentMainType_ResponseAdapter.INSTANCE.
                        fromJson(reader, customScalarAdapters); break;
                case 4: instrumentName = reader.nextString(); break;
                case 5: currency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;

                case 6: {
                    // nullable object: an adapter that is already nullable must not be wrapped again
                    ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNamePairAltAdapter.INSTANCE, false);
                    if ((Object) sectorAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // The null is consumed with nextNull so the reader moves past the value;
                    // otherwise ObjectAdapter would try to open an object at a null token.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        sector = null;
                    } else {
                        sector = (GetGuestWelveLioQuery.Sector) sectorAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }

                case 7: logoUrl = reader.nextString(); break;
                // isQualified is a boxed Boolean, so a JSON null is kept as null rather than
                // false.
                case 8: isQualified = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
                case 9: surveyCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;

                // Reached when no listed name remains; the ten locals go to the constructor in
                // RESPONSE_NAMES order.
                default:
                    return new GetGuestWelveLioQuery.Instrument(ticker, classcode, isin,
                            instrumentMainType, instrumentName, currency, sector, logoUrl,
                            isQualified, surveyCode);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object item) throws IOException {
        // Accepts only GetGuestWelveLioQuery.Instrument; any other item fails the cast.
        GetGuestWelveLioQuery.Instrument value = (GetGuestWelveLioQuery.Instrument) item;
        // Names and values are written in RESPONSE_NAMES order, each value right after its name;
        // the plain StringAdapter writes the four non-null strings.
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
        // The sector object is written through ObjectAdapter, which adds its braces around
        // IdNamePairAltAdapter's fields.
        ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNamePairAltAdapter.INSTANCE, false);
        if ((Object) sectorAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetGuestWelveLioQuery.Sector sector = value.sector;
        // A null sector is written as JSON null, so its name always has a value and fromJson reads
        // it back as null.
        if (sector == null) {
            writer.nullValue();
        } else {
            sectorAdapter.toJson(writer, customScalarAdapters, sector);
        }

        writer.name("logoUrl");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.logoUrl);
        writer.name("isQualified");
        // Nullable adapters write a null isQualified or surveyCode as JSON null.
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isQualified);
        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyCode);
    }
}
