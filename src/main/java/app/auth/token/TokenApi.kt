/*
 * Declares Retrofit suspend calls that POST an AuthenticateJWSRequest with caller-supplied headers
 * to token-jws; both methods hit the same path and return the raw Response, so callers must read
 * the status and body themselves.
 */
package app.auth.token

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import inv.library.auth.impl.data.model.AuthenticateJWSRequest
import inv.library.auth.impl.data.model.TokenResponse

interface TokenApi {

    @POST("token-jws")
    suspend fun authenticateJws(
        @HeaderMap headers: Map<String, String>,
        @Body authenticateJWSRequest: AuthenticateJWSRequest
    ): Response<TokenResponse>

    @POST("token-jws")
    suspend fun authenticateJwsRetry(
        @HeaderMap headers: Map<String, String>,
        @Body authenticateJWSRequest: AuthenticateJWSRequest
    ): Response<TokenResponse>

}
