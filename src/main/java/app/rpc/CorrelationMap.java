package app.rpc;

import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONObject;

// Threads a fresh request id through outgoing payloads and recovers the correlation
// context when the matching response arrives.
public final class CorrelationMap<T> implements RequestCorrelator<T> {

    public final LinkedHashMap<String, T> pending = new LinkedHashMap<>();

    @Override
    public JSONObject tag(T context, JSONObject payload) {
        String requestId = UUID.randomUUID().toString();
        // Mutates the caller's payload in place and returns that same object.
        try {
            payload.put("clientRequestId", requestId);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        pending.put(requestId, context);
        return payload;
    }

    @Override
    public T match(JSONObject response) {
        // A response with no id gives null, since no generated UUID string is empty.
        String requestId = response.optString("clientRequestId", "");
        return pending.remove(requestId);
    }
}
