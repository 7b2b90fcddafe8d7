/*
 * Maps PublicationsUnqualifiedQuery.Selection2 to and from a JSON object with a
 * selectionBusinessId string and an instruments array. Each array element is decoded or encoded by
 * InstrumentInfoAdapter inside an unbuffered ObjectAdapter. Null elements are kept as null entries
 * in both directions, so the list and the array have the same length and order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SelectionInstrumentsAdapter implements Adapter {
    public static final SelectionInstrumentsAdapter INSTANCE = new SelectionInstrumentsAdapter();
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"selectionBusinessId", "instruments"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String selectionBusinessId = null;
        ArrayList instruments = null;
        while (true) {
            // Index 0 is selectionBusinessId and index 1 is instruments. Any other index returns
            // the selection from the fields read so far, so a missing field stays null.
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                selectionBusinessId = jsonReader.nextString();
            } else if (index != 1) {
                return new PublicationsUnqualifiedQuery.Selection2(selectionBusinessId, instruments);
            } else {
                Adapter instrumentAdapter = new ObjectAdapter<>(InstrumentInfoAdapter.INSTANCE, false);
                // Guards against an element adapter that handles null itself, because the peek in
                // the loop handles null. If the guard fails, reading stops with
                // IllegalStateException.
                boolean notNullable = true;
                if (instrumentAdapter instanceof NullableAdapter) {
                    notNullable = false;
                }
                if (notNullable) {
                    // The list returned by AppUtils.readJsonArray collects the elements. The loop
                    // then runs while the array still has values.
                    instruments = AppUtils.readJsonArray(jsonReader);
                    while (jsonReader.hasNext()) {
                        Object instrument;
                        // A null element is consumed and added as null, so positions match the
                        // input. For example, [{...}, null, {...}] gives three entries with the
                        // middle one null.
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            jsonReader.nextNull();
                            instrument = null;
                        } else {
                            instrument = instrumentAdapter.fromJson(jsonReader, customScalarAdapters);
                        }
                        instruments.add(instrument);
                    }
                    // Closing the array puts the reader back on the object's field names for the
                    // next selectName.
                    jsonReader.endArray();
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.Selection2 selection = (PublicationsUnqualifiedQuery.Selection2) value;
        writer.name("selectionBusinessId");
        // selectionBusinessId is written first, then the instruments array, matching KEYS.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, selection.selectionBusinessId);
        writer.name("instruments");
        Adapter adapter = new ObjectAdapter<>(InstrumentInfoAdapter.INSTANCE, false);
        boolean notNullable = true;
        if (adapter instanceof NullableAdapter) {
            notNullable = false;
        }
        if (notNullable) {
            // The array is opened here, and ObjectAdapter then writes braces around each non-null
            // element.
            writer.beginArray();
            // Instruments must be non-null here. A Selection2 read without an "instruments" key
            // makes this loop throw NullPointerException.
            for (Object next : selection.instruments) {
                if (next == null) {
                    // A null entry becomes JSON null, which keeps the output array the same length
                    // as the list.
                    writer.nullValue();
                } else {
                    adapter.toJson(writer, customScalarAdapters, next);
                }
            }
            writer.endArray();
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
