package app.rpc;

import org.json.JSONObject;

// Tag the outgoing message at the request seam and recover the correlation context at the
// response seam; an implementation owns whatever state links the two ends of one request.
public interface RequestCorrelator<T> {

    JSONObject tag(T context, JSONObject payload);

    /**
     * Recovers the context that tag recorded for the request this response answers.
     */
    T match(JSONObject response);
}
