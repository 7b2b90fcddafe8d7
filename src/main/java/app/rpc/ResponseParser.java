package app.rpc;

import inv.socketio.SocketResult;

import org.json.JSONObject;

// Turns one raw response payload into the outcome of the request it answers.
public interface ResponseParser<T> {

    /**
     * Both parsers here report failures as SocketResult.Failure instead of throwing.
     */
    SocketResult<T> parse(JSONObject data);
}
