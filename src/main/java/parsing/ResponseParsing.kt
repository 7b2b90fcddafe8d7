package parsing

import com.squareup.moshi.Moshi
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.error.model.ResponseErrorArgs
import retrofit2.Response

/**
 * Returns the body of a successful response. A failed status or an empty body throws
 * AuthException with the given stage and message, the HTTP code and the error body read as
 * ResponseErrorArgs (null when it is absent or does not parse).
 */
fun <T> Response<T>.parseResponse(authStage: AuthStage, errorMessage: String, moshi: Moshi): T {
    val body = body()
    if (isSuccessful && body != null) return body
    throw toAuthException(authStage, errorMessage, moshi)
}

/**
 * Throws like parseResponse when the status is not successful; a successful response passes
 * whatever its body.
 */
fun Response<*>.throwErrorStage(authStage: AuthStage, errorMessage: String, moshi: Moshi) {
    if (!isSuccessful) throw toAuthException(authStage, errorMessage, moshi)
}

private fun Response<*>.toAuthException(authStage: AuthStage, errorMessage: String, moshi: Moshi): AuthException {
    val args = errorBody()?.string()?.takeIf { it.isNotBlank() }?.let {
        runCatching { moshi.adapter(ResponseErrorArgs::class.java).fromJson(it) }.getOrNull()
    }
    return AuthException(authStage, errorMessage, code(), args)
}
