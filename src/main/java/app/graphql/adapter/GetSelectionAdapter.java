/*
 * Reads and writes the selection query's Data, which holds the single getSelection field, and
 * delegates the nested object to SelectionAdapter. A JSON null for getSelection becomes a null
 * field in Data, and a null field is written back as JSON null. Only the name and value are
 * written, inside an object the caller has already opened.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GetSelectionAdapter implements Adapter {

    public static final GetSelectionAdapter INSTANCE = new GetSelectionAdapter();

    /**
     * With one listed name, selectName returns 0 for getSelection and some other value for
     * anything else.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getSelection");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionQuery.GetSelection getSelection = null;
        // Loops while the next matched name is getSelection and stops at the first other result,
        // after which Data is built. If the field is absent, getSelection stays null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            // ObjectAdapter reads the nested object's braces around SelectionAdapter.
            ObjectAdapter selectionAdapter = new ObjectAdapter<>(SelectionAdapter.INSTANCE, false);
            if ((Object) selectionAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // a JSON null is consumed and read as null
            Object selection;
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                selection = null;
            } else {
                selection = selectionAdapter.fromJson(reader, customScalarAdapters);
            }
            getSelection = (GetSelectionQuery.GetSelection) selection;
        }
        return new GetSelectionQuery.Data(getSelection);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.Data data = (GetSelectionQuery.Data) value;
        writer.name("getSelection");
        ObjectAdapter selectionAdapter = new ObjectAdapter<>(SelectionAdapter.INSTANCE, false);
        if ((Object) selectionAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetSelectionQuery.GetSelection getSelection = data.getSelection;
        // A null getSelection is written as JSON null rather than passed to the object adapter.
        if (getSelection == null) {
            writer.nullValue();
        } else {
            selectionAdapter.toJson(writer, customScalarAdapters, getSelection);
        }
    }
}
