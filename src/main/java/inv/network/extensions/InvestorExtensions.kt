/*
 * Converts network, Kotlin Result and Apollo GraphQL outcomes into InvestorResult, mapping each
 * failure to a CodeState with a message and an exception. NetResult status codes go through
 * CodeState.CodeStateMapper.fromCode. NetworkError and thrown exceptions become NETWORK_ERROR, and
 * a successful Result becomes OK. The Apollo overload checks GraphQL errors first. It then runs
 * the caller's map inside runCatching and reuses the Result overload, so a throw inside map also
 * ends as NETWORK_ERROR. joinToStringIndexed numbers the GraphQL error messages for the exception
 * text.
 */
package inv.network.extensions

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import inv.network.NetResult
import inv.util.result.CodeState
import inv.util.result.InvestorResult

/**
 * Success and Failure keep their status code through fromCode, while NetworkError carries no
 * message or exception, only NETWORK_ERROR.
 */
public fun <T> NetResult<T>.toInvestorResult(): InvestorResult<T> = when (this) {
    is NetResult.Success -> InvestorResult.Success(code = CodeState.CodeStateMapper.fromCode(statusCode), data = data)
    is NetResult.Failure -> InvestorResult.Error(CodeState.CodeStateMapper.fromCode(statusCode), msg = msg, exception = exception)
    is NetResult.NetworkError -> InvestorResult.Error(code = CodeState.NETWORK_ERROR)
}

/**
 * The caller builds the result from the whole Success, so the data type can change from T to R.
 * Failures map the same way as in the plain overload.
 */
public inline fun <T, R> NetResult<T>.toInvestorResult(
    transform: (it: NetResult.Success<T>) -> InvestorResult<R>,
): InvestorResult<R> = when (this) {
    is NetResult.Success -> transform(this)
    is NetResult.Failure -> InvestorResult.Error(CodeState.CodeStateMapper.fromCode(this.statusCode), this.msg, this.exception)
    is NetResult.NetworkError -> InvestorResult.Error(CodeState.NETWORK_ERROR)
}

public fun <T> Result<T>.toInvestorResult(): InvestorResult<T> =
    when (val e = exceptionOrNull()) {
        // getOrThrow cannot throw here because exceptionOrNull returned null.
        null -> InvestorResult.Success(code = CodeState.OK, data = getOrThrow())
        else -> InvestorResult.Error(CodeState.NETWORK_ERROR, msg = e.message ?: "", exception = e)
    }

public inline fun <T : Operation.Data, R> Result<ApolloResponse<T>>.toInvestorResult(crossinline map: T.() -> R): InvestorResult<R> =
    when (val e = exceptionOrNull()) {
        null -> {
            val response = getOrThrow()
            if (response.hasErrors()) {
                val errors = response.errors
                val error = errors?.first()
                // The code comes from the first error's "code" extension. If that extension is
                // missing or is not a String, NETWORK_ERROR is used.
                val statusCode = (error?.extensions?.get("code") as? String)?.let {
                    CodeState.CodeStateMapper.fromCode(it)
                } ?: CodeState.NETWORK_ERROR
                val msg = error?.message ?: ""
                // The exception text lists every error message numbered from zero, for example "0)
                // a" and "1) b" on separate lines, while msg holds only the first message.
                val exception = ApolloException(
                    """
                            Apollo Exception:
                            ${errors?.joinToStringIndexed("\n") { it.message } ?: "no information!"}
                            """.trimIndent(),
                )
                InvestorResult.Error(statusCode, msg, exception)
            } else {
                // dataAssertNoErrors is read only after hasErrors returned false.
                runCatching { map(response.dataAssertNoErrors) }.toInvestorResult()
            }
        }

        else -> InvestorResult.Error(
            CodeState.NETWORK_ERROR,
            msg = e.message ?: "",
            exception = e,
        )
    }

public fun <T> Iterable<T>.joinToStringIndexed(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): String {
    val list = mutableListOf<String>()
    // Each entry becomes "index) text" before joining, so limit and truncated count whole numbered
    // entries.
    for ((index, item) in this.withIndex()) list.add("$index) ${transform?.invoke(item)}")
    return list.joinToString(separator, prefix, postfix, limit, truncated, null)
}
