/*
 * Reads and writes PublicationsQuery.Selection, pairing the string "selectionBusinessId" with an
 * "instruments" array whose elements are nested objects handled by InstrumentAdapter. fromJson
 * switches on the selectName index, collecting the id with nextString or the array element by
 * element, and stops at the first index other than 0 or 1. toJson writes the id and then the
 * array, keeping null elements as JSON null in both directions.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.Selection, where "selectionBusinessId" is a string and "instruments" is
 * an array read element by element through InstrumentAdapter.
 */
public final class SelectionInstrumentsAdapter2 implements Adapter {
    public static final SelectionInstrumentsAdapter2 INSTANCE = new SelectionInstrumentsAdapter2();
    /**
     * Index 0 goes to the id branch and index 1 goes to the array branch; swapping the names would
     * swap what each branch reads.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"selectionBusinessId", "instruments"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // string holds the business id and holderList holds the instruments; each stays null if
        // its key is absent.
        String string = null;
        ArrayList holderList = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            if (n != 0) {
                if (n != 1) break;
                // A new ObjectAdapter around InstrumentAdapter is created each time the
                // "instruments" key is matched.
                ObjectAdapter jsonAdapter = new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false);
                // A nullable wrapper may not wrap an adapter that is already nullable
                if ((Object) jsonAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
                // Every instrument read from the array is added to the list returned here; a
                // repeated key starts a new list.
                holderList = AppUtils.readJsonArray(jsonReader);
                while (jsonReader.hasNext()) {
                    Object instrument;
                    // A null element is consumed and kept as a null entry, so positions match the
                    // JSON array.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        instrument = null;
                    } else {
                        instrument = jsonAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    holderList.add(instrument);
                }
                // Ends the array after the last element, so the loop can read the next key.
                jsonReader.endArray();
                continue;
            }
            Adapter ja = Adapters.StringAdapter;
            // The id is read with nextString and no peek for a null token.
            string = jsonReader.nextString();
        }
        // The input {"selectionBusinessId":"s1"} gives Selection("s1", null).
        return new PublicationsQuery.Selection(string, holderList);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Selection selection = (PublicationsQuery.Selection) value;
        jsonWriter.name("selectionBusinessId");
        // The id is written with Adapters.StringAdapter, while on read it came from q0 on the reader.
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, selection.selectionBusinessId);
        // The array key always comes after the id, whatever order the keys had when read.
        jsonWriter.name("instruments");
        ObjectAdapter jsonAdapter = new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false);
        if ((Object) jsonAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
        jsonWriter.beginArray();
        // selection.instruments is iterated directly, so it must be non-null; each null element is
        // written as JSON null.
        for (Object instrument : selection.instruments) {
            if (instrument == null) {
                jsonWriter.nullValue();
                continue;
            }
            jsonAdapter.toJson(jsonWriter, customScalarAdapters, instrument);
        }
        jsonWriter.endArray();
    }
}
