/*
 * Models the outcome of a socket exchange as either a Failure with a code and message or a Success
 * with a code and data.
 */
package inv.socketio

sealed class SocketResult<out T> {

    data class Failure(
        val statusCode: Int,
        val errorMessage: String
    ) : SocketResult<Nothing>()

    data class Success<T>(
        val statusCode: Int,
        val data: T
    ) : SocketResult<T>()
}
