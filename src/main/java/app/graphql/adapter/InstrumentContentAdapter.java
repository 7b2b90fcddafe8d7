/*
 * Maps the getSelectionInstrument object to GetSelectionInstrumentQuery.GetSelectionInstrument. It
 * combines an InstrumentMainType value, a brand string, an optional content object parsed by
 * ChapterListAdapter and an instrument object parsed by InstrumentBasicAdapter. fromJson
 * dispatches on the selectName index with an if-chain and returns once the index matches none of
 * the four names. toJson writes the four fields in list order and writes content as JSON null when
 * it is absent.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;
import inv.network.apollo.type.InstrumentMainType;
import inv.network.apollo.type.adapter.InstrumentMainType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentContentAdapter implements Adapter {

    public static final InstrumentContentAdapter INSTANCE = new InstrumentContentAdapter();

    /**
     * Indexes: instrumentMainType 0, brand 1, content 2 and instrument 3. The if-chain below tests
     * these exact numbers.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("instrumentMainType", "brand", "content", "instrument");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        InstrumentMainType instrumentMainType = null;
        String brand = null;
        GetSelectionInstrumentQuery.Content content = null;
        GetSelectionInstrumentQuery.Instrument2 instrument = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            if (index == 0) {
                // InstrumentMainType_ResponseAdapter reads and writes the enum value, so this
                // class has no conversion of its own for it.
                instrumentMainType = InstrumentMainType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                brand = reader.nextString();
            } else if (index != 2) {
                if (index != 3) {
                    return new GetSelectionInstrumentQuery.GetSelectionInstrument(instrumentMainType, brand, content, instrument);
                }
                // instrument is read as an object with no JSON-null check, unlike content.
                instrument = (GetSelectionInstrumentQuery.Instrument2) new ObjectAdapter<>(InstrumentBasicAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else {
                // content may be JSON null. That token is consumed, and content stays null instead
                // of being passed to ChapterListAdapter.
                ObjectAdapter contentAdapter = new ObjectAdapter<>(ChapterListAdapter.INSTANCE, false);
                if ((Object) contentAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // a JSON null is consumed and read as null
                Object contentValue;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    contentValue = null;
                } else {
                    contentValue = contentAdapter.fromJson(reader, customScalarAdapters);
                }
                content = (GetSelectionInstrumentQuery.Content) contentValue;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.GetSelectionInstrument getSelectionInstrument = (GetSelectionInstrumentQuery.GetSelectionInstrument) value;
        writer.name("instrumentMainType");
        InstrumentMainType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, getSelectionInstrument.instrumentMainType);
        writer.name("brand");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, getSelectionInstrument.brand);
        writer.name("content");
        ObjectAdapter contentAdapter = new ObjectAdapter<>(ChapterListAdapter.INSTANCE, false);
        if ((Object) contentAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetSelectionInstrumentQuery.Content content = getSelectionInstrument.content;
        // A null content is written as JSON null, which fromJson reads back as null.
        if (content == null) {
            writer.nullValue();
        } else {
            contentAdapter.toJson(writer, customScalarAdapters, content);
        }
        writer.name("instrument");
        // instrument goes straight to the object adapter, with no null check.
        new ObjectAdapter<>(InstrumentBasicAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, getSelectionInstrument.instrument);
    }
}
