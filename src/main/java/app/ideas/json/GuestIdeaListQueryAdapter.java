/*
 * Reads and writes the top-level data of the guest idea list query, whose one field,
 * getGuestWelveLioList, holds a nested object. Both directions wrap GuestIdeaListDataAdapter in an
 * unbuffered ObjectAdapter, which opens and closes that nested object. A JSON null becomes a null
 * field on reading, and a null field is written back as a JSON null.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Adapter for the top-level Data of GetGuestWelveLioListQuery. Its single field,
 * "getGuestWelveLioList", is delegated to GuestIdeaListDataAdapter.
 */
public final class GuestIdeaListQueryAdapter implements Adapter {
    public static final GuestIdeaListQueryAdapter INSTANCE = new GuestIdeaListQueryAdapter();

    /**
     * With a single name, selectName returns 0 for it, and any other result ends the loop in
     * fromJson.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("getGuestWelveLioList");

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        GetGuestWelveLioListQuery.GetGuestWelveLioList getGuestWelveLioList = null;
        // Repeats while the next name is getGuestWelveLioList, so a repeated key overwrites the
        // earlier value. An object without the key yields a Data holding null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(GuestIdeaListDataAdapter.INSTANCE, false);
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object parsed;
            // The null is consumed here because the ObjectAdapter would begin by opening an
            // object.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                parsed = null;
            } else {
                parsed = adapter.fromJson(reader, customScalarAdapters);
            }
            getGuestWelveLioList = (GetGuestWelveLioListQuery.GetGuestWelveLioList) parsed;
        }

        return new GetGuestWelveLioListQuery.Data(getGuestWelveLioList);
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        GetGuestWelveLioListQuery.Data value = (GetGuestWelveLioListQuery.Data) object;
        // Writes only the name and its value; the caller must already have opened the enclosing
        // object.
        writer.name("getGuestWelveLioList");
        ObjectAdapter adapter = new ObjectAdapter<>(GuestIdeaListDataAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetGuestWelveLioListQuery.GetGuestWelveLioList getGuestWelveLioList = value.getGuestWelveLioList;
        if (getGuestWelveLioList == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, getGuestWelveLioList);
        }
    }
}
