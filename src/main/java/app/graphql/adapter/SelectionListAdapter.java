/*
 * Reads the object holding the selectionList array into GetSelectionListQuery.GetSelectionList and
 * writes it back. Each element is handled by SelectionAdapter2 inside an ObjectAdapter.
 * SelectionListResponseAdapter wraps this adapter for its getSelectionList field.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SelectionListAdapter implements Adapter {
    public static final SelectionListAdapter INSTANCE = new SelectionListAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("selectionList");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Left null when selectionList is absent, which gives GetSelectionList(null).
        ArrayList arrayList = null;
        // Only index 0 is known, so the first other result from selectName ends the loop and the
        // method returns. A repeated key replaces the earlier list.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(SelectionAdapter2.INSTANCE, false);
            arrayList = AppUtils.readJsonArray(reader);
            while (reader.hasNext()) {
                arrayList.add(adapter.fromJson(reader, customScalarAdapters));
            }
            // endArray runs after the last element, so the reader is back inside the enclosing
            // object.
            reader.endArray();
        }
        return new GetSelectionListQuery.GetSelectionList(arrayList);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionListQuery.GetSelectionList getSelectionList = (GetSelectionListQuery.GetSelectionList) obj;
        jsonWriter.name("selectionList");
        ObjectAdapter adapter = new ObjectAdapter<>(SelectionAdapter2.INSTANCE, false);
        List list = getSelectionList.selectionList;
        // Elements are written in list order between beginArray and endArray, each as a nested
        // object.
        jsonWriter.beginArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            adapter.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
    }
}
