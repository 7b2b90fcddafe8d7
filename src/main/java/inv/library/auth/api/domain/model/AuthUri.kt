/*
 * Builds two forms of one OAuth 2.0 / OpenID Connect authorization-code request that carry the
 * same state, nonce and PKCE code challenge. One form is a custom-scheme link for an app and the
 * other is an https URL for a web page. The client id, redirect URI and the web host and path all
 * come from the Environment's endpoints. Because the method is declared as S256, codeChallenge
 * must be the base64url SHA-256 of the verifier.
 */
package inv.library.auth.api.domain.model

import android.net.Uri
import inv.core.model.Environment

class AuthUri(
    private val environment: Environment,
    private val state: String,
    private val nonce: String,
    private val codeChallenge: String
) {
    /**
     * Custom-scheme deep link; it omits client_type, which only the web form adds.
     */
    fun sbolUri(): Uri = Uri.Builder().scheme("sberbankidlogin").authority("sberbankid")
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("scope", "openid initial")
        .appendQueryParameter("client_id", environment.endpoints.client_id)
        .appendQueryParameter("state", state)
        .appendQueryParameter("nonce", nonce)
        .appendQueryParameter("redirect_uri", environment.endpoints.redirect_uri)
        .appendQueryParameter("code_challenge", codeChallenge)
        .appendQueryParameter("code_challenge_method", "S256")
        .build()


    /**
     * appendEncodedPath treats the base path as already encoded, so it is not escaped a second
     * time.
     */
    fun webUri(): Uri = Uri.Builder().scheme("https").authority(environment.endpoints.base.host)
        .appendEncodedPath(environment.endpoints.base.path)
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("client_type", "PRIVATE")
        .appendQueryParameter("scope", "openid initial")
        .appendQueryParameter("client_id", environment.endpoints.client_id)
        .appendQueryParameter("state", state)
        .appendQueryParameter("nonce", nonce)
        .appendQueryParameter("redirect_uri", environment.endpoints.redirect_uri)
        .appendQueryParameter("code_challenge", codeChallenge)
        .appendQueryParameter("code_challenge_method", "S256")
        .build()


}
