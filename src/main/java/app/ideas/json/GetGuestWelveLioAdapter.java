/*
 * Decodes and encodes the data root of GetGuestWelveLioQuery, which has one key, getGuestWelveLio.
 * That key holds a nested object read through WelveLioFieldBAdapter inside an ObjectAdapter, or a
 * JSON null. Reading loops until no listed key remains and returns a GetGuestWelveLioQuery.Data.
 * Writing emits the one key, with either a JSON null or the nested object.
 */
package app.ideas.json;

import app.valvoto.GetGuestWelveLioQuery;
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
 * Top-level data adapter for GetGuestWelveLioQuery. Its single key, getGuestWelveLio, is read
 * with WelveLioFieldBAdapter.
 */
public final class GetGuestWelveLioAdapter implements Adapter {

    public static final GetGuestWelveLioAdapter INSTANCE = new GetGuestWelveLioAdapter();

    /**
     * With only one name, selectName can give 0 for getGuestWelveLio, and every other result ends
     * the loop.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("getGuestWelveLio");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // The value stays null unless the key appears with an object. A later duplicate key
        // replaces an earlier value.
        GetGuestWelveLioQuery.GetGuestWelveLio getGuestWelveLio = null;

        while (true) {
            // A missing key leaves getGuestWelveLio null, the same result as an explicit JSON
            // null.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // The ObjectAdapter opens the nested object, lets WelveLioFieldBAdapter read
                    // welveLio, and then closes it.
                    ObjectAdapter welveLioAdapter = new ObjectAdapter<>(WelveLioFieldBAdapter.INSTANCE, false);
                    // A nullable wrapper must not wrap an adapter that is already nullable
                    if ((Object) welveLioAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // JSON null is kept as null rather than passed to WelveLioFieldBAdapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        getGuestWelveLio = null;
                    } else {
                        getGuestWelveLio = (GetGuestWelveLioQuery.GetGuestWelveLio) welveLioAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                default:
                    // The Data is built from whatever was read, so an empty root object gives new
                    // Data(null).
                    return new GetGuestWelveLioQuery.Data(getGuestWelveLio);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The key is written with no beginObject, so the caller is responsible for the surrounding
        // object.
        GetGuestWelveLioQuery.Data data = (GetGuestWelveLioQuery.Data) value;
        writer.name("getGuestWelveLio");
        ObjectAdapter welveLioAdapter = new ObjectAdapter<>(WelveLioFieldBAdapter.INSTANCE, false);
        if ((Object) welveLioAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetGuestWelveLioQuery.GetGuestWelveLio getGuestWelveLio = data.getGuestWelveLio;
        // A null field is written as "getGuestWelveLio": null, the same form that fromJson maps
        // back to null.
        if (getGuestWelveLio == null) {
            writer.nullValue();
        } else {
            welveLioAdapter.toJson(writer, customScalarAdapters, getGuestWelveLio);
        }
    }

}
