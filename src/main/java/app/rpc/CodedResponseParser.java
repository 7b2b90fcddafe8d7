package app.rpc;

import inv.socketio.SocketResult;

import org.json.JSONObject;

/**
 * Coded responses signal through "responseCode", where 200..209 is a success and anything else
 * carries "resp.errorMessage". A payload the parser cannot make sense of still answers the caller:
 * the error is folded into a {@link SocketResult.Failure}.
 */
public final class CodedResponseParser<T> implements ResponseParser<T> {

    public final Class<T> type;
    public final JsonCodec codec;

    public CodedResponseParser(Class<T> type, JsonCodec codec) {
        this.type = type;
        this.codec = codec;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SocketResult<T> parse(JSONObject data) {
        try {
            // A missing or non-numeric responseCode throws and lands in the catch block.
            int responseCode = data.getInt("responseCode");
            // Half-open range: 200 and 209 succeed, 210 fails.
            if (200 <= responseCode && responseCode < 210) {
                return new SocketResult.Success<>(responseCode, codec.deserialize(data, type));
            }
            return (SocketResult<T>) new SocketResult.Failure(responseCode,
                    data.getJSONObject("resp").getString("errorMessage"));
        } catch (Throwable e) {
            // Also reached when a success body fails to decode; a server errorCode in resp beats
            // the thrown error.
            JSONObject resp = data.optJSONObject("resp");
            if (resp != null && resp.has("errorCode")) {
                return (SocketResult<T>) new SocketResult.Failure(resp.optInt("errorCode"),
                        resp.optString("errorMessage"));
            }
            // -1 marks a local parse failure, distinct from -6 in RawResponseParser.
            String message = e.getLocalizedMessage();
            return (SocketResult<T>) new SocketResult.Failure(-1, message == null ? "" : message);
        }
    }
}
