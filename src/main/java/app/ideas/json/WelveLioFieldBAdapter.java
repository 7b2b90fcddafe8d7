/*
 * Reads and writes the getGuestWelveLio wrapper object, whose one key, welveLio, holds an object
 * decoded by IdeaAdapter2 inside an ObjectAdapter. GetGuestWelveLioAdapter opens that wrapper
 * object by wrapping INSTANCE in its own ObjectAdapter. fromJson returns a
 * GetGuestWelveLioQuery.GetGuestWelveLio at the first key outside the list, and toJson writes the
 * one key back.
 */
package app.ideas.json;

import app.valvoto.GetGuestWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Wraps the nested welveLio object of GetGuestWelveLioQuery.GetGuestWelveLio, read and
 * written by IdeaAdapter2.
 */
public final class WelveLioFieldBAdapter implements Adapter {

    public static final WelveLioFieldBAdapter INSTANCE = new WelveLioFieldBAdapter();

    /**
     * The switch handles only position 0 of this one-name list, and every other selectName result
     * returns the wrapper.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("welveLio");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // If welveLio appears twice, the last object read is kept.
        GetGuestWelveLioQuery.WelveLio welveLio = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // No JSON-null check is made here, unlike the getGuestWelveLio field one
                    // level up.
                    welveLio = (GetGuestWelveLioQuery.WelveLio) new ObjectAdapter<>(IdeaAdapter2.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    // After IdeaAdapter2 has read the nested object, the loop continues so that
                    // selectName can finish the wrapper's remaining keys.
                    break;
                default:
                    // The wrapper holds null when the welveLio key never appeared.
                    return new GetGuestWelveLioQuery.GetGuestWelveLio(welveLio);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // No object delimiters are written here, because the ObjectAdapter in
        // GetGuestWelveLioAdapter opens and closes the object.
        GetGuestWelveLioQuery.GetGuestWelveLio getGuestWelveLio = (GetGuestWelveLioQuery.GetGuestWelveLio) value;
        writer.name("welveLio");
        // There is no null branch, so welveLio must be non-null when writing, even though fromJson
        // can leave it null.
        new ObjectAdapter<>(IdeaAdapter2.INSTANCE, false).toJson(writer, customScalarAdapters, getGuestWelveLio.welveLio);
    }

}
