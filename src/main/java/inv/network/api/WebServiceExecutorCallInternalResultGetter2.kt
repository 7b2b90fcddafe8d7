/*
 * Turns any retrofit Response into a NetResult.Failure that keeps only the status code as text,
 * e.g. 500 becomes "500".
 */
package inv.network.api

import inv.network.NetResult
import retrofit2.Response

internal object WebServiceExecutorCallInternalResultGetter2 : (Response<*>) -> NetResult.Failure {
    override fun invoke(result: Response<*>) =
        NetResult.Failure(result.code().toString())
}
