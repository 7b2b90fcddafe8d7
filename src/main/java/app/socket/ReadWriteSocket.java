package app.socket;

import inv.socketio.ReadWriteSocketImpl$readParsed$$inlined$map$1;

import inv.socketio.SocketResult;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONObject;

public interface ReadWriteSocket<RequestT, ResponseT> {
    ReadWriteSocketImpl$readParsed$$inlined$map$1 getSource();

    /**
     * Each item pairs a result with its request; the connection listeners here send null as the
     * request.
     */
    Flow<Pair<RequestT, SocketResult<JSONObject>>> read();

    void write(RequestT request);
}
