package app.auth.token

import ee1.u_2
import he1.a_2
import he1.j_2
import he1.o_2
import inv.library.auth.impl.data.model.AuthenticateJWSRequest
import inv.library.auth.impl.data.model.TokenResponse

interface TokenApi {

    @o_2("token-jws")
    suspend fun authenticateJws(
        @j_2 headers: Map<String, String>,
        @a_2 authenticateJWSRequest: AuthenticateJWSRequest
    ): u_2<TokenResponse>

    /**
     * Same path, headers map, request body and return type as authenticateJws; only the method
     * name differs.
     */
    @o_2("token-jws")
    suspend fun authenticateJwsRetry(
        @j_2 headers: Map<String, String>,
        @a_2 authenticateJWSRequest: AuthenticateJWSRequest
    ): u_2<TokenResponse>

}
