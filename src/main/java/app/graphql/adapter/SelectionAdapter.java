/*
 * Reads and writes GetSelectionQuery.GetSelection, whose single selection field is an object
 * handled by ThematicSelectionAdapter inside an ObjectAdapter, in both directions.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SelectionAdapter implements Adapter {

    public static final SelectionAdapter INSTANCE = new SelectionAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("selection");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionQuery.Selection2 selection = null;
        // The loop runs while the next matched name is selection. There is no JSON-null check, and
        // an absent field leaves selection null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            selection = (GetSelectionQuery.Selection2) new ObjectAdapter<>(ThematicSelectionAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new GetSelectionQuery.GetSelection(selection);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.GetSelection getSelection = (GetSelectionQuery.GetSelection) value;
        writer.name("selection");
        // selection goes to the object adapter with no null check, which mirrors fromJson.
        new ObjectAdapter<>(ThematicSelectionAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, getSelection.selection);
    }
}
