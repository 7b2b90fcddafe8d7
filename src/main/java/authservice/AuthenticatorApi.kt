package authservice

import ee1.u_2
import he1.a_2
import he1.j_2
import he1.o_2
import inv.feature.auth.service.data.dto.GetAuthenticatorResponse
import inv.feature.auth.service.data.request.AuthenticateJwsRequest
import inv.feature.auth.service.data.request.AuthenticatorRequest
import inv.feature.auth.service.data.request.CardIdentificationRequest
import inv.feature.auth.service.data.request.CardRegAuthJwsRequest
import inv.feature.auth.service.data.request.EncryptKeyRequest
import inv.feature.auth.service.data.request.RegisterRequest
import inv.feature.auth.service.data.request.TokenJwsRequest
import inv.feature.auth.service.data.request.VerifyRequest
import inv.feature.auth.service.data.response.AuthenticateJwsResponse
import inv.feature.auth.service.data.response.AuthenticatorResponse
import inv.feature.auth.service.data.response.CardIdentificationResponse
import inv.feature.auth.service.data.response.CardRegAuthJwsResponse
import inv.feature.auth.service.data.response.EncryptKeyResponse
import inv.feature.auth.service.data.response.RegisterResponse
import inv.feature.auth.service.data.response.TokenJwsResponse
import inv.feature.auth.service.data.response.VerifyResponse

/**
 * Each call here is a suspend function that takes a headers map and one request object, and
 * returns its response wrapped in u_2.
 */
interface AuthenticatorApi {
    /**
     * Create and update below share this AuthenticatorRequest type but return
     * AuthenticatorResponse, not GetAuthenticatorResponse.
     */
    @o_2("getAuthenticator")
    suspend fun getAuthenticator(
        @j_2 headers: Map<String, String>,
        @a_2 request: AuthenticatorRequest,
    ): u_2<GetAuthenticatorResponse>

    @o_2("createAuthenticator")
    suspend fun createAuthenticator(
        @j_2 headers: Map<String, String>,
        @a_2 request: AuthenticatorRequest,
    ): u_2<AuthenticatorResponse>

    @o_2("updateAuthenticator")
    suspend fun updateAuthenticator(
        @j_2 headers: Map<String, String>,
        @a_2 request: AuthenticatorRequest,
    ): u_2<AuthenticatorResponse>

    /**
     * The JWS calls take their own request and response types, separate from the authenticator
     * ones above.
     */
    @o_2("authenticate-jws")
    suspend fun authenticateJws(
        @j_2 headers: Map<String, String>,
        @a_2 request: AuthenticateJwsRequest,
    ): u_2<AuthenticateJwsResponse>

    @o_2("token-jws")
    suspend fun tokenJws(
        @j_2 headers: Map<String, String>,
        @a_2 request: TokenJwsRequest,
    ): u_2<TokenJwsResponse>

    @o_2("verify")
    suspend fun verify(
        @j_2 headers: Map<String, String>,
        @a_2 request: VerifyRequest,
    ): u_2<VerifyResponse>

    @o_2("register")
    suspend fun register(
        @j_2 headers: Map<String, String>,
        @a_2 request: RegisterRequest,
    ): u_2<RegisterResponse>

    /**
     * The three calls under the confidential/ prefix each pair a request with its own response
     * type, as the other calls do.
     */
    @o_2("confidential/get-encrypt-key")
    suspend fun confidentialGetEncryptKey(
        @j_2 headers: Map<String, String>,
        @a_2 request: EncryptKeyRequest
    ): u_2<EncryptKeyResponse>

    @o_2("confidential/reg-identification")
    suspend fun confidentialRegIdentification(
        @j_2 headers: Map<String, String>,
        @a_2 request: CardIdentificationRequest,
    ): u_2<CardIdentificationResponse>

    @o_2("confidential/reg-authenticate-jws")
    suspend fun confidentialRegAuthenticateJws(
        @j_2 headers: Map<String, String>,
        @a_2 request: CardRegAuthJwsRequest,
    ): u_2<CardRegAuthJwsResponse>
}
