/*
 * Converts Instrument2 to and from five fields of a JSON object the caller has opened: four
 * strings read with nextString and an InstrumentStatus decoded by
 * InstrumentStatus_ResponseAdapter. The status is the only field with explicit null handling in
 * both directions. A NULL token or a null value maps to JSON null and back, while any other value
 * goes through the status adapter. fromJson keeps reading until selectName returns a value outside
 * 0 to 4 and then builds the result from what it has collected.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.apollo.type.InstrumentStatus;
import inv.network.apollo.type.adapter.InstrumentStatus_ResponseAdapter;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.Instrument2;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentInfoAdapter implements Adapter<Instrument2> {
    public static final InstrumentInfoAdapter INSTANCE = new InstrumentInfoAdapter();
    /**
     * Index order drives fromJson: 0 is ticker, 1 classcode, 2 status, 3 logoUrl and 4
     * instrumentName, so inserting a key shifts every later branch.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"ticker", "classcode", "status", "logoUrl", "instrumentName"});

    @Override // apollo.json.adapter.JsonAdapter
    public Instrument2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        InstrumentStatus instrumentStatus = null;
        String str3 = null;
        String str4 = null;
        while (true) {
            // Each recognised key overwrites its local. For example, input with "status" set to
            // null and no "logoUrl" yields a null status and a null logoUrl.
            int X0 = reader.selectName(fieldNames);
            if (X0 == 0) {
                Adapter<String> jsonAdapter = Adapters.StringAdapter;
                str = reader.nextString();
            } else if (X0 == 1) {
                Adapter<String> jsonAdapter2 = Adapters.StringAdapter;
                str2 = reader.nextString();
            } else if (X0 == 2) {
                Adapter statusAdapter = InstrumentStatus_ResponseAdapter.INSTANCE;
                Adapter<String> jsonAdapter5 = Adapters.StringAdapter;
                // An adapter that already accepts null is refused, because the peek below handles
                // the null case itself.
                if (statusAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object status;
                // nextNull consumes the NULL token so that the loop can move on to the next key
                // with a null status.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    status = null;
                } else {
                    status = statusAdapter.fromJson(reader, customScalarAdapters);
                }
                // The cast is needed because the status adapter is held as a raw Adapter.
                instrumentStatus = (InstrumentStatus) status;
            } else if (X0 == 3) {
                Adapter<String> jsonAdapter3 = Adapters.StringAdapter;
                str3 = reader.nextString();
            } else if (X0 != 4) {
                // Arguments follow fieldNames order: ticker, classcode, status, logoUrl,
                // instrumentName.
                return new Instrument2(str, str2, instrumentStatus, str3, str4);
            } else {
                Adapter<String> jsonAdapter4 = Adapters.StringAdapter;
                str4 = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Instrument2 value) throws IOException {
        writer.name("ticker");
        Adapter<String> jsonAdapter = Adapters.StringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.ticker);
        writer.name("classcode");
        jsonAdapter.toJson(writer, customScalarAdapters, value.classcode);
        writer.name("status");
        // This is the same guard as in fromJson; the null branch below writes the JSON null itself
        // instead of calling the status adapter.
        Adapter statusAdapter = InstrumentStatus_ResponseAdapter.INSTANCE;
        if (statusAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        InstrumentStatus status = value.status;
        if (status == null) {
            writer.nullValue();
        } else {
            statusAdapter.toJson(writer, customScalarAdapters, status);
        }
        // The remaining string fields reuse the StringAdapter fetched for ticker.
        writer.name("logoUrl");
        jsonAdapter.toJson(writer, customScalarAdapters, value.logoUrl);
        writer.name("instrumentName");
        jsonAdapter.toJson(writer, customScalarAdapters, value.instrumentName);
    }
}
