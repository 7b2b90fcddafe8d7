package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioListQuery.GetWelveLioList, which holds the "screenSections" list
 * and the "investIdeas" list.
 */
public final class ScreenDataAdapter implements w6.a_2 {
    public static final ScreenDataAdapter INSTANCE = new ScreenDataAdapter();
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"screenSections", "investIdeas"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List list = null;
        List list2 = null;
        while (true) {
            // Index 0 reads screenSections and 1 reads investIdeas (the final else). Any other
            // index returns the object, and a list whose key was absent stays null.
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                // A new list adapter is built on each read, so nothing is shared between calls or
                // between the two keys.
                w6.l_2 listAdapter = new w6.l_2(w6.b_2.a(IdeaSectionAdapter.INSTANCE));
                // A nullable wrapper must not wrap an adapter that is already nullable
                if ((Object) listAdapter instanceof w6.o_2) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // A JSON null for the whole list is consumed here and stored as null. Parsing of
                // the elements is left to the list adapter.
                JsonReader.Token peek = reader.peek();
                JsonReader.Token token = JsonReader.Token.NULL;
                if (peek == token) {
                    reader.j();
                    list = null;
                } else {
                    list = (List) listAdapter.fromJson(reader, customScalarAdapters);
                }
            } else if (i != 1) {
                return new GetWelveLioListQuery.GetWelveLioList(list, list2);
            } else {
                // This follows the same pattern as screenSections, with IdeaResponseAdapter for
                // the elements.
                w6.l_2 listAdapter2 = new w6.l_2(w6.b_2.a(IdeaResponseAdapter.INSTANCE));
                if ((Object) listAdapter2 instanceof w6.o_2) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                JsonReader.Token peek2 = reader.peek();
                JsonReader.Token token2 = JsonReader.Token.NULL;
                if (peek2 == token2) {
                    reader.j();
                    list2 = null;
                } else {
                    list2 = (List) listAdapter2.fromJson(reader, customScalarAdapters);
                }
            }
        }
    }

    /**
     * Writes screenSections and then investIdeas, in RESPONSE_KEYS order. Null lists become JSON
     * null, so the list adapters only receive present lists.
     */
    @Override
    public void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetWelveLioListQuery.GetWelveLioList getWelveLioList = (GetWelveLioListQuery.GetWelveLioList) obj;
        jsonWriter.name("screenSections");
        w6.l_2 listAdapter = new w6.l_2(w6.b_2.a(IdeaSectionAdapter.INSTANCE));
        if ((Object) listAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (getWelveLioList.screenSections == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioList.screenSections);
        }
        jsonWriter.name("investIdeas");
        w6.l_2 listAdapter2 = new w6.l_2(w6.b_2.a(IdeaResponseAdapter.INSTANCE));
        if ((Object) listAdapter2 instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (getWelveLioList.investIdeas == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter2.toJson(jsonWriter, customScalarAdapters, getWelveLioList.investIdeas);
        }
    }
}
