/*
 * Converts one instrument object between JSON and GetWelveLioListQuery.Instrument using the ten
 * names in RESPONSE_NAMES. Each name's position is its case number in fromJson and its argument
 * position in the Instrument constructor call. fromJson fills locals as names arrive and builds
 * the Instrument once selectName returns an index outside the list; toJson writes the fields back
 * in list order. Neither method opens or closes the JSON object, so IdeaResponseAdapter wraps it
 * in ObjectAdapter. Only sector is a nested object, delegated to NamedRefAdapter.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.valvoto.GetWelveLioListQuery;
import inv.network.apollo.type.IdeaInstrumentMainType;
import inv.network.apollo.type.adapter.IdeaInstrumentMainType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentResponseAdapter implements Adapter {

    public static final InstrumentResponseAdapter INSTANCE = new InstrumentResponseAdapter();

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
    public Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws IOException {
        // The locals do not follow the field names: each holds the field at the same list
        // position, so status holds ticker, offMarketData classcode, instrument isin, pagingData
        // instrumentMainType and position instrumentName.
        String status = null;
        String offMarketData = null;
        String instrument = null;
        IdeaInstrumentMainType pagingData = null;
        String position = null;
        // Continuing in order, errors holds currency, responseCode sector, traceId logoUrl, token
        // isQualified and type surveyCode.
        String errors = null;
        GetWelveLioListQuery.Sector responseCode = null;
        String traceId = null;
        Boolean token = null;
        String type = null;

        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // ticker, classcode, instrumentName and logoUrl are read with nextString and
                    // have no null branch.
                    status = reader.nextString();
                    break;
                case 1:
                    offMarketData = reader.nextString();
                    break;
                case 2:
                    // isin, currency, isQualified and surveyCode go through nullable adapters, so
                    // a JSON null leaves them null.
                    instrument = Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    break;
                case 3:
                    // instrumentMainType is decoded by IdeaInstrumentMainType_ResponseAdapter with
                    // no null branch here.
                    pagingData = IdeaInstrumentMainType_ResponseAdapter.INSTANCE.fromJson(reader, adapterContext);
                    break;
                case 4:
                    position = reader.nextString();
                    break;
                case 5:
                    errors = Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    break;
                case 6:
                    Adapter<GetWelveLioListQuery.Sector> ideaAdapter = new ObjectAdapter<>(NamedRefAdapter.INSTANCE, false);
                    // The guard throws only if the ObjectAdapter is already nullable; after it, a
                    // JSON null gives a null sector, and an object is decoded by NamedRefAdapter.
                    if (ideaAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        responseCode = null;
                    } else {
                        responseCode = ideaAdapter.fromJson(reader, adapterContext);
                    }
                    break;
                case 7:
                    traceId = reader.nextString();
                    break;
                case 8:
                    token = Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
                    break;
                case 9:
                    type = Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    break;
                default:
                    // Arguments go in list order, so any reordering of RESPONSE_NAMES or of the
                    // locals must be mirrored here.
                    return new GetWelveLioListQuery.Instrument(
                            status, offMarketData, instrument, pagingData,
                            position, errors, responseCode, traceId, token, type
                    );

            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, Object _value) throws IOException {
        GetWelveLioListQuery.Instrument value = (GetWelveLioListQuery.Instrument) _value;
        writer.name("ticker");
        // Non-nullable fields use StringAdapter and nullable ones use NullableStringAdapter or
        // NullableBooleanAdapter, matching how fromJson reads each.
        Adapters.StringAdapter.toJson(writer, adapterContext, value.ticker);
        writer.name("classcode");
        Adapters.StringAdapter.toJson(writer, adapterContext, value.classcode);
        writer.name("isin");
        Adapters.NullableStringAdapter.toJson(writer, adapterContext, value.isin);
        writer.name("instrumentMainType");
        IdeaInstrumentMainType_ResponseAdapter.INSTANCE.toJson(writer, adapterContext, value.instrumentMainType);
        writer.name("instrumentName");
        Adapters.StringAdapter.toJson(writer, adapterContext, value.instrumentName);
        writer.name("currency");
        Adapters.NullableStringAdapter.toJson(writer, adapterContext, value.currency);

        writer.name("sector");
        Adapter<GetWelveLioListQuery.Sector> ideaAdapter = new ObjectAdapter<>(NamedRefAdapter.INSTANCE, false);
        if (ideaAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        GetWelveLioListQuery.Sector ideaNamedRef = value.sector;
        // A null sector is written as JSON null; otherwise NamedRefAdapter writes it inside a
        // fresh ObjectAdapter.
        if (ideaNamedRef == null) {
            writer.nullValue();
        } else {
            ideaAdapter.toJson(writer, adapterContext, ideaNamedRef);
        }
        writer.name("logoUrl");
        Adapters.StringAdapter.toJson(writer, adapterContext, value.logoUrl);
        writer.name("isQualified");
        Adapters.NullableBooleanAdapter.toJson(writer, adapterContext, value.isQualified);
        writer.name("surveyCode");
        Adapters.NullableStringAdapter.toJson(writer, adapterContext, value.surveyCode);
    }

}
