/*
 * Declares a Retrofit call that posts the authorization-code fields as a form to the token path
 * and returns the raw response.
 */
package app.auth.network

import inv.feature.auth.token.impl.data.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenApi {
    /**
     * Retrofit sends the verifier and redirect URI as given, without escaping them, so callers
     * must pass them already encoded.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun requestToken(
        @Field("grant_type")
        grantType: String,
        @Field("client_id")
        clientId: String,
        @Field("code_verifier", encoded = true)
        codeVerifier: String,
        @Field("code")
        code: String,
        @Field("redirect_uri", encoded = true)
        redirectUri: String,
    ): Response<TokenResponse>
}
