/*
 * Converts between the body of a JSON object and GetWelveLioListQuery.GetWelveLioList, which
 * carries two nullable lists. "screenSections" elements are handled by IdeaSectionAdapter and
 * "investIdeas" elements by IdeaResponseAdapter. Each is wrapped in a ListAdapter over an
 * unbuffered ObjectAdapter, so each array element is opened and closed as an object around the
 * item adapter's own field handling. A JSON null for either list is kept as null, and the wrapping
 * adapters are rebuilt each time a key is handled.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes GetWelveLioListQuery.GetWelveLioList, which holds the "screenSections" list
 * and the "investIdeas" list.
 */
public final class ScreenDataAdapter implements Adapter {
    public static final ScreenDataAdapter INSTANCE = new ScreenDataAdapter();
    /**
     * Index 0 selects the sections list and index 1 the ideas list in the branches below.
     */
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"screenSections", "investIdeas"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List list = null;
        List list2 = null;
        while (true) {
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                // With buffered set to false, the ObjectAdapter reads each element as it streams
                // and puts the element's braces around the item adapter. The ListAdapter repeats
                // this for every array entry.
                ListAdapter listAdapter = new ListAdapter(new ObjectAdapter<>(IdeaSectionAdapter.INSTANCE, false));
                // A nullable wrapper must not wrap an adapter that is already nullable
                if ((Object) listAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                JsonReader.Token peek = reader.peek();
                JsonReader.Token token = JsonReader.Token.NULL;
                // Checking for NULL first lets a null list be consumed and stored as null, because
                // the list adapter itself is not nullable.
                if (peek == token) {
                    reader.nextNull();
                    list = null;
                } else {
                    list = (List) listAdapter.fromJson(reader, customScalarAdapters);
                }
            } else if (i != 1) {
                return new GetWelveLioListQuery.GetWelveLioList(list, list2);
            } else {
                // These are the same steps as for the sections, but IdeaResponseAdapter reads each
                // idea.
                ListAdapter listAdapter2 = new ListAdapter(new ObjectAdapter<>(IdeaResponseAdapter.INSTANCE, false));
                if ((Object) listAdapter2 instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                JsonReader.Token peek2 = reader.peek();
                JsonReader.Token token2 = JsonReader.Token.NULL;
                if (peek2 == token2) {
                    reader.nextNull();
                    list2 = null;
                } else {
                    list2 = (List) listAdapter2.fromJson(reader, customScalarAdapters);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetWelveLioListQuery.GetWelveLioList getWelveLioList = (GetWelveLioListQuery.GetWelveLioList) obj;
        jsonWriter.name("screenSections");
        ListAdapter listAdapter = new ListAdapter(new ObjectAdapter<>(IdeaSectionAdapter.INSTANCE, false));
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null list is written as a JSON null. Otherwise the list adapter writes an array with
        // one object per element.
        if (getWelveLioList.screenSections == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioList.screenSections);
        }
        jsonWriter.name("investIdeas");
        // A fresh adapter is built for the ideas list, mirroring the read side.
        ListAdapter listAdapter2 = new ListAdapter(new ObjectAdapter<>(IdeaResponseAdapter.INSTANCE, false));
        if ((Object) listAdapter2 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (getWelveLioList.investIdeas == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter2.toJson(jsonWriter, customScalarAdapters, getWelveLioList.investIdeas);
        }
    }
}
