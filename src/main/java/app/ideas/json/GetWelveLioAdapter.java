/*
 * Decodes and encodes the data root of GetWelveLioQuery, whose only key is getWelveLio. That key
 * holds a nested object read through WelveLioFieldAdapter inside an ObjectAdapter, or a JSON null.
 * fromJson loops until selectName gives no listed key and wraps the result in
 * GetWelveLioQuery.Data. toJson writes the key followed by either null or the nested object.
 */
package app.ideas.json;

import app.valvoto.GetWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Top-level data adapter for GetWelveLioQuery. Its single key, getWelveLio, is read with
 * WelveLioFieldAdapter.
 */
public final class GetWelveLioAdapter implements Adapter {

    public static final GetWelveLioAdapter INSTANCE = new GetWelveLioAdapter();

    /**
     * Position 0 in this one-item list is the only case the switch handles, and any other
     * selectName result returns.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getWelveLio");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // It starts null, so an empty root object yields new Data(null). A repeated key keeps the
        // last value read.
        GetWelveLioQuery.GetWelveLio getWelveLio = null;

        while (true) {
            // An absent key and an explicit JSON null both leave getWelveLio null.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Wrapping in an ObjectAdapter supplies the beginObject and endObject around
                    // WelveLioFieldAdapter's key loop.
                    ObjectAdapter welveLioAdapter = new ObjectAdapter<>(WelveLioFieldAdapter.INSTANCE, false);
                    // A nullable wrapper must not wrap an adapter that is already nullable
                    if ((Object) welveLioAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A JSON null skips WelveLioFieldAdapter entirely.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        getWelveLio = null;
                    } else {
                        getWelveLio = (GetWelveLioQuery.GetWelveLio) welveLioAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                default:
                    // Returning from inside the loop is the only way out. It happens on the first
                    // selectName result that is not 0.
                    return new GetWelveLioQuery.Data(getWelveLio);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Only the name and value are written, so an enclosing object must already be open on the
        // writer.
        GetWelveLioQuery.Data data = (GetWelveLioQuery.Data) value;
        writer.name("getWelveLio");
        ObjectAdapter welveLioAdapter = new ObjectAdapter<>(WelveLioFieldAdapter.INSTANCE, false);
        if ((Object) welveLioAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetWelveLioQuery.GetWelveLio getWelveLio = data.getWelveLio;
        // Writing null here mirrors the JSON-null branch in fromJson, so Data(null) round-trips to
        // "getWelveLio": null and back.
        if (getWelveLio == null) {
            writer.nullValue();
        } else {
            welveLioAdapter.toJson(writer, customScalarAdapters, getWelveLio);
        }
    }

}
