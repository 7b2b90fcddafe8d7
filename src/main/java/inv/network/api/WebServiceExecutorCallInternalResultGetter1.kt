/*
 * Turns a retrofit Response into NetResult.Success, passing the body through converter and using
 * fallback when there is no body.
 */
package inv.network.api

import inv.network.NetResult
import retrofit2.Response

internal class WebServiceExecutorCallInternalResultGetter1<T, R>(
    private val fallback: R,
    private val converter: (T) -> R,
) : (Response<T>) -> NetResult.Success<R> {
    /**
     * Example: a 204 with no body gives Success("204", fallback), and the converter is not called.
     */
    override fun invoke(result: Response<T>) =
        NetResult.Success(
            result.code().toString(),
            result.body()?.let(converter) ?: fallback
        )
}
