/*
 * Converts a guest block metadata object between JSON and GetGuestWelveLioQuery.BlockMetadata. id
 * and type are strings. title is an optional nested object handled by AltContentAdapter through an
 * ObjectAdapter. The read loop stops at the first selectName result outside the three keys and
 * builds the result from what it gathered. The write side emits all three keys, using JSON null
 * when title is null.
 */
package app.ideas.json;

import app.valvoto.GetGuestWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Guest-query counterpart of TitledItemAdapter. It uses the same keys, but builds
 * GetGuestWelveLioQuery.BlockMetadata and reads title with AltContentAdapter. No beginObject is
 * called, so the object must already be open.
 */
public final class TitledItemBAdapter implements Adapter {

    public static final TitledItemBAdapter INSTANCE = new TitledItemBAdapter();

    /**
     * selectName reports positions in this list, and the switch cases 0, 1 and 2 rely on that
     * order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "type", "title");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String type = null;
        // Each value stays null until its key is read, so missing keys simply produce nulls in the
        // result.
        GetGuestWelveLioQuery.Title title = null;

        while (true) {
            // A key seen twice keeps its later value, and the JSON order of the keys has no effect
            // on the result.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = reader.nextString();
                    break;
                case 1:
                    type = reader.nextString();
                    break;
                case 2:
                    // ObjectAdapter handles entering and leaving the title object, and
                    // AltContentAdapter reads the keys between.
                    ObjectAdapter titleAdapter = new ObjectAdapter<>(AltContentAdapter.INSTANCE, false);
                    // A nullable wrapper must not wrap an adapter that is already nullable
                    if ((Object) titleAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // If title is JSON null, nextNull consumes it and title stays null. Otherwise
                    // the unread object goes to the adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        title = null;
                    } else {
                        title = (GetGuestWelveLioQuery.Title) titleAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                default:
                    return new GetGuestWelveLioQuery.BlockMetadata(id, type, title);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Writes only names and values in a fixed order, id, type, title, and leaves the object
        // framing to the caller.
        GetGuestWelveLioQuery.BlockMetadata blockMetadata = (GetGuestWelveLioQuery.BlockMetadata) value;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, blockMetadata.id);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, blockMetadata.type);
        writer.name("title");
        ObjectAdapter titleAdapter = new ObjectAdapter<>(AltContentAdapter.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetGuestWelveLioQuery.Title title = blockMetadata.title;
        // A null title is written as JSON null, matching the null branch of fromJson.
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
    }
}
