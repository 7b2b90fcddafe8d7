package app.rpc;

import java.io.IOException;

import org.json.JSONObject;

// Converts between typed values and org.json objects.
public interface JsonCodec {

    /**
     * The value must encode to a JSON object, not an array or scalar.
     */
    JSONObject serialize(Object value);

    <T> T deserialize(JSONObject json, Class<T> type) throws IOException;
}
