/*
 * Describes a two-way socket: write sends a request, read yields pairs of a request and its raw
 * JSON result, and readParsed yields typed SocketData.
 */
package app.socket;

import app.rpc.SocketData;

import inv.socketio.SocketResult;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONObject;

public interface ReadWriteSocket<RequestT, ResponseT> {
    Flow<SocketData<RequestT, ResponseT>> readParsed();

    Flow<Pair<RequestT, SocketResult<JSONObject>>> read();

    void write(RequestT request);
}
