package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Top-level data of GetSelectionListQuery. It has one field, getSelectionList, whose object
 * SelectionListAdapter reads.
 */
public final class SelectionListResponseAdapter implements w6.a_2 {
    public static final SelectionListResponseAdapter INSTANCE = new SelectionListResponseAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getSelectionList");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionListQuery.GetSelectionList getSelectionList = null;
        // Loops while the next name is getSelectionList. If it never appears, Data gets a null
        // list. A repeated key overwrites the earlier value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            w6.p adapter = w6.b_2.a(SelectionListAdapter.INSTANCE);
            // The JSON null check is made here, so the wrapped adapter must not be a w6.o_2. If it
            // is, the read throws IllegalStateException before any value is taken.
            if (!((Object) adapter instanceof w6.o_2)) {
                // a JSON null yields a null selection list
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.j();
                    getSelectionList = null;
                } else {
                    getSelectionList = (GetSelectionListQuery.GetSelectionList) adapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        return new GetSelectionListQuery.Data(getSelectionList);
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionListQuery.Data data = (GetSelectionListQuery.Data) obj;
        jsonWriter.name("getSelectionList");
        w6.p adapter = w6.b_2.a(SelectionListAdapter.INSTANCE);
        if (!((Object) adapter instanceof w6.o_2)) {
            GetSelectionListQuery.GetSelectionList getSelectionList = data.getSelectionList;
            // A null list is written as JSON null, so a round trip keeps it null.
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
