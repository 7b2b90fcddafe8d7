/*
 * Converts the top-level object holding an "instruments" array into InstrumentNameQuery.Data and
 * back. The array itself may be null, and so may each element. Non-null elements are read and
 * written by InstrumentItemAdapter through an ObjectAdapter, so data flows from here to
 * InstrumentItemAdapter and then to BasicNameAdapter for each item's companyData.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.InstrumentNameQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class InstrumentsListAdapter implements Adapter {
    public static final InstrumentsListAdapter INSTANCE;
    public static final List<String> FIELD_NAMES;

    static {
        InstrumentsListAdapter instance = new InstrumentsListAdapter();
        INSTANCE = instance;
        FIELD_NAMES = CollectionsKt.listOf("instruments");
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List instruments = null;

        while(true) {
            // selectName returns 0 only for "instruments"; any other result ends the loop, leaving
            // instruments null if the key never appeared.
            if (reader.selectName(FIELD_NAMES) == 0) {
                // NullableAdapter sits inside ListAdapter, so null elements are allowed, while a
                // null for the whole array is handled by the peek below.
                ListAdapter instrumentsAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(InstrumentItemAdapter.INSTANCE, false)));
                // An adapter that already accepts null must not be wrapped again
                if ((Object) instrumentsAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    instruments = null;
                } else {
                    instruments = (List) instrumentsAdapter.fromJson(reader, customScalarAdapters);
                }
                continue;
            }

            return new InstrumentNameQuery.Data(instruments);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The cast fails with ClassCastException for anything but InstrumentNameQuery.Data.
        InstrumentNameQuery.Data data = (InstrumentNameQuery.Data)value;
        writer.name("instruments");
        ListAdapter instrumentsAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(InstrumentItemAdapter.INSTANCE, false)));
        if ((Object) instrumentsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null list is written as JSON null, and an empty list as an empty array.
        if (data.getInstruments() == null) {
            writer.nullValue();
        } else {
            instrumentsAdapter.toJson(writer, customScalarAdapters, data.getInstruments());
        }
    }
}
