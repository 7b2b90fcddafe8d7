package errors.mapping

import retrofit2.HttpException

/**
 * The code a failed load is reported with: the HTTP status of an HTTP error, -1 for any other
 * failure.
 */
fun mapError(throwable: Throwable): Int = (throwable as? HttpException)?.code() ?: -1
