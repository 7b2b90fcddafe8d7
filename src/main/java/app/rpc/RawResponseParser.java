/*
 * Parses a response whose whole payload is the value: a successful decode becomes a Success with
 * code 200, and any throwable while decoding becomes a Failure with code -6.
 */
package app.rpc;

import inv.socketio.SocketResult;

import org.json.JSONObject;

// The response carries the value itself.
public final class RawResponseParser<T> implements ResponseParser<T> {

    public final Class<T> type;
    public final JsonCodec codec;

    public RawResponseParser(Class<T> type, JsonCodec codec) {
        this.type = type;
        this.codec = codec;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SocketResult<T> parse(JSONObject data) {
        try {
            // No response code is read from the payload, so 200 is fixed.
            return new SocketResult.Success<>(200, codec.deserialize(data, type));
        } catch (Throwable e) {
            String message = e.getLocalizedMessage();
            // A missing exception message becomes an empty string.
            return (SocketResult<T>) new SocketResult.Failure(-6, message == null ? "" : message);
        }
    }
}
