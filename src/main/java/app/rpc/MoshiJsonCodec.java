/*
 * Bridges Moshi and org.json by going through a JSON string: serialize encodes with Moshi and
 * parses the text into a JSONObject, while deserialize turns the JSONObject back into text for
 * Moshi.
 */
package app.rpc;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.json.JSONObject;

public final class MoshiJsonCodec implements JsonCodec {

    public final Moshi moshi;

    public MoshiJsonCodec(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public JSONObject serialize(Object value) {
        @SuppressWarnings("unchecked")
        JsonAdapter<Object> adapter = (JsonAdapter<Object>) moshi.adapter(value.getClass());
        try {
            return new JSONObject(adapter.toJson(value));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T> T deserialize(JSONObject json, Class<T> type) throws IOException {
        T value = moshi.adapter(type).fromJson(json.toString());
        // A null result from Moshi is rejected, so deserialize never returns null.
        if (value == null) throw new IllegalArgumentException("Required value was null.");
        return value;
    }
}
