package app.ideas.json;

import app.valvoto.GetWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Wraps the nested welveLio object of GetWelveLioQuery.GetWelveLio, which
 * IdeaFragmentAdapter reads and writes.
 */
public final class WelveLioFieldAdapter implements Adapter {

    public static final WelveLioFieldAdapter INSTANCE = new WelveLioFieldAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("welveLio");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetWelveLioQuery.WelveLio welveLio = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Unlike getWelveLio one level up, no JSON-null check is made before the
                    // nested adapter reads.
                    welveLio = (GetWelveLioQuery.WelveLio) new ObjectAdapter<>(IdeaFragmentAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // If the welveLio key is absent, the wrapper holds null.
                    return new GetWelveLioQuery.GetWelveLio(welveLio);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetWelveLioQuery.GetWelveLio getWelveLio = (GetWelveLioQuery.GetWelveLio) value;
        // Only the name and value are written, so the writer must already be inside an object.
        writer.name("welveLio");
        new ObjectAdapter<>(IdeaFragmentAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, getWelveLio.welveLio);
    }

}
