package app.rpc

import inv.socketio.SocketResult

/**
 * Data class, contains both request and response data of one method.
 * @param RequestT request type
 * @param ResponseT response type template
 * @param request [RequestT] request object
 * @param response [ResponseT] result object
 */
data class SocketData<RequestT, ResponseT>(
    val request: RequestT,
    val response: SocketResult<ResponseT?>
)
