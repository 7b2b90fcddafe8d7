package app.auth.token

import ee1.u_2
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
    ): u_2<TokenResponse>

    /**
     * Same path, headers map, request body and return type as authenticateJws; only the method
     * name differs.
     */
    @POST("token-jws")
    suspend fun authenticateJwsRetry(
        @HeaderMap headers: Map<String, String>,
        @Body authenticateJWSRequest: AuthenticateJWSRequest
    ): u_2<TokenResponse>

}
