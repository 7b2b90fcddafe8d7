/*
 * Outcome of a network call: success with data, failure with code and cause, or network error.
 */
package inv.network

sealed class NetResult<out T> {
    data class Success<out T>(val statusCode: String, val data: T) : NetResult<T>()
    data class Failure(
        val statusCode: String,
        val msg: String = "",
        val exception: Throwable? = null
    ) : NetResult<Nothing>()
    object NetworkError : NetResult<Nothing>()
}
