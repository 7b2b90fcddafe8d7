package app.elrano.json;

import apollo.json.adapter.Adapter;
import apollo.json.adapter.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import apollo.json.adapter.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.finindicators.impl.data.CheckInstrTabsContentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Top-level data adapter for CheckInstrTabsContentQuery, holding one nullable
 * "checkInstrTabsContent" object. Neither method opens or closes the enclosing JSON object itself.
 */
public final class CheckInstrTabsContentAdapter implements Adapter {
    public static final CheckInstrTabsContentAdapter INSTANCE = new CheckInstrTabsContentAdapter();

    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CheckInstrTabsContentQuery.CheckInstrTabsContent checkInstrTabsContent = null;
        while (true) {
            if (reader.selectName(FIELD_NAMES) != 0) {
                break;
            } else {
                ObjectAdapter objectAdapter = Adapters.a(ContentCheckAdapter.INSTANCE);
                // Nullable wrapping written out: a JSON null is skipped and read as null
                if ((Object) objectAdapter instanceof NullableAdapter) {
                    // Null is handled by the token check just below. An adapter that also handled
                    // null would overlap with that check, so it is rejected.
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object result;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.j();
                    result = null;
                } else {
                    result = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                checkInstrTabsContent = (CheckInstrTabsContentQuery.CheckInstrTabsContent) result;
            }
        }
        // A missing key and a JSON null both give a Data with a null member.
        return new CheckInstrTabsContentQuery.Data(checkInstrTabsContent);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CheckInstrTabsContentQuery.Data data = (CheckInstrTabsContentQuery.Data) value;
        writer.name("checkInstrTabsContent");
        ObjectAdapter objectAdapter = Adapters.a(ContentCheckAdapter.INSTANCE);
        if ((Object) objectAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        CheckInstrTabsContentQuery.CheckInstrTabsContent checkInstrTabsContent = data.checkInstrTabsContent;
        // A null member is written as an explicit JSON null rather than omitted, so the key always
        // appears in the output.
        if (checkInstrTabsContent == null) {
            writer.nullValue();
        } else {
            objectAdapter.toJson(writer, customScalarAdapters, checkInstrTabsContent);
        }
    }

    static {
        List<String> listOf = CollectionsKt.listOf("checkInstrTabsContent");
        FIELD_NAMES = listOf;
    }
}
