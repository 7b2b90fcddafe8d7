/*
 * Declares a Retrofit service whose POST endpoints cover authenticator records, JWS authentication
 * and token exchange, verification, registration and confidential card registration. Retrofit
 * builds the implementation and resolves each relative path against the base URL of the instance
 * that creates it. HTTP error statuses come back inside the Response rather than being thrown, so
 * callers must check isSuccessful, while network failures still throw.
 */
package authservice

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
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
 * returns its response wrapped in Response.
 */
interface AuthenticatorApi {
    /**
     * Fetching shares its request type with create and update but has its own response type.
     */
    @POST("getAuthenticator")
    suspend fun getAuthenticator(
        @HeaderMap headers: Map<String, String>,
        @Body request: AuthenticatorRequest,
    ): Response<GetAuthenticatorResponse>

    /**
     * Create and update send the same body and get the same response type, so only the path tells
     * them apart.
     */
    @POST("createAuthenticator")
    suspend fun createAuthenticator(
        @HeaderMap headers: Map<String, String>,
        @Body request: AuthenticatorRequest,
    ): Response<AuthenticatorResponse>

    @POST("updateAuthenticator")
    suspend fun updateAuthenticator(
        @HeaderMap headers: Map<String, String>,
        @Body request: AuthenticatorRequest,
    ): Response<AuthenticatorResponse>

    /**
     * Hyphenated paths are sent exactly as written, because Retrofit takes the path from the
     * annotation and not from the method name.
     */
    @POST("authenticate-jws")
    suspend fun authenticateJws(
        @HeaderMap headers: Map<String, String>,
        @Body request: AuthenticateJwsRequest,
    ): Response<AuthenticateJwsResponse>

    @POST("token-jws")
    suspend fun tokenJws(
        @HeaderMap headers: Map<String, String>,
        @Body request: TokenJwsRequest,
    ): Response<TokenJwsResponse>

    @POST("verify")
    suspend fun verify(
        @HeaderMap headers: Map<String, String>,
        @Body request: VerifyRequest,
    ): Response<VerifyResponse>

    @POST("register")
    suspend fun register(
        @HeaderMap headers: Map<String, String>,
        @Body request: RegisterRequest,
    ): Response<RegisterResponse>

    /**
     * The confidential paths contain a slash but are still relative, so they resolve below the
     * base URL rather than at the host root.
     */
    @POST("confidential/get-encrypt-key")
    suspend fun confidentialGetEncryptKey(
        @HeaderMap headers: Map<String, String>,
        @Body request: EncryptKeyRequest
    ): Response<EncryptKeyResponse>

    @POST("confidential/reg-identification")
    suspend fun confidentialRegIdentification(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardIdentificationRequest,
    ): Response<CardIdentificationResponse>

    /**
     * Unlike the plain authenticate-jws call, this one uses the card registration request and
     * response types.
     */
    @POST("confidential/reg-authenticate-jws")
    suspend fun confidentialRegAuthenticateJws(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardRegAuthJwsRequest,
    ): Response<CardRegAuthJwsResponse>
}
