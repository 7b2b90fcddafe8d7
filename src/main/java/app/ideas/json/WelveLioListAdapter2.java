package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Top-level adapter for GetWelveLioListQuery.Data, which holds the single field
 * "getWelveLioList".
 */
public final class WelveLioListAdapter2 implements Adapter {
    public static final WelveLioListAdapter2 INSTANCE = new WelveLioListAdapter2();
    public static final List RESPONSE_KEYS = CollectionsKt.listOf("getWelveLioList");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetWelveLioListQuery.GetWelveLioList getWelveLioList = null;
        // The loop runs only while the next name is "getWelveLioList", and the first other
        // result ends it. If the key never appears, Data is built with a null field rather than
        // failing.
        while (reader.selectName(RESPONSE_KEYS) == 0) {
            // The object adapter is rebuilt from ScreenDataAdapter.INSTANCE on every pass, so no
            // state carries over between reads.
            ObjectAdapter objectAdapter = new ObjectAdapter<>(ScreenDataAdapter.INSTANCE, false);
            // A nullable wrapper must not wrap an adapter that is already nullable
            if ((Object) objectAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                getWelveLioList = null;
            } else {
                getWelveLioList = (GetWelveLioListQuery.GetWelveLioList) objectAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        return new GetWelveLioListQuery.Data(getWelveLioList);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetWelveLioListQuery.Data data = (GetWelveLioListQuery.Data) obj;
        jsonWriter.name("getWelveLioList");
        ObjectAdapter objectAdapter = new ObjectAdapter<>(ScreenDataAdapter.INSTANCE, false);
        // This is the same guard as in fromJson.
        if ((Object) objectAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetWelveLioListQuery.GetWelveLioList getWelveLioList = data.getWelveLioList;
        // A null field is written as JSON null before it reaches the object adapter, which mirrors
        // the null check on read.
        if (getWelveLioList == null) {
            jsonWriter.nullValue();
        } else {
            objectAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioList);
        }
    }
}
