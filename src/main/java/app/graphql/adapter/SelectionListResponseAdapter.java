/*
 * Top-level data adapter for the selection list query, mapping the nullable getSelectionList field
 * to GetSelectionListQuery.Data. A JSON null is consumed here and stored as null. Any other value
 * is passed to SelectionListAdapter through an ObjectAdapter. toJson mirrors this, writing null or
 * delegating after the same NullableAdapter check.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SelectionListResponseAdapter implements Adapter {
    public static final SelectionListResponseAdapter INSTANCE = new SelectionListResponseAdapter();

    /**
     * selectName returns 0 only for this key, and any other result ends the read loop.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getSelectionList");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Null if the key never appears, the same as an explicit JSON null.
        GetSelectionListQuery.GetSelectionList getSelectionList = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(SelectionListAdapter.INSTANCE, false);
            // The JSON null check is made here, so the wrapped adapter must not be a NullableAdapter. If it
            // is, the read throws IllegalStateException before any value is taken.
            if (!((Object) adapter instanceof NullableAdapter)) {
                // a JSON null yields a null selection list
                if (reader.peek() == JsonReader.Token.NULL) {
                    // nextNull consumes the token so the loop can go on to the next key.
                    reader.nextNull();
                    getSelectionList = null;
                } else {
                    getSelectionList = (GetSelectionListQuery.GetSelectionList) adapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        // Built after all keys are read. A repeated getSelectionList key keeps the last value.
        return new GetSelectionListQuery.Data(getSelectionList);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionListQuery.Data data = (GetSelectionListQuery.Data) obj;
        jsonWriter.name("getSelectionList");
        ObjectAdapter adapter = new ObjectAdapter<>(SelectionListAdapter.INSTANCE, false);
        if (!((Object) adapter instanceof NullableAdapter)) {
            GetSelectionListQuery.GetSelectionList getSelectionList = data.getSelectionList;
            // The key is always written, and a null list becomes JSON null instead of being left
            // out.
            if (getSelectionList == null) {
                jsonWriter.nullValue();
            } else {
                adapter.toJson(jsonWriter, customScalarAdapters, getSelectionList);
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
