package links

import android.net.Uri
import app.auth.AuthorizationRequest

/**
 * The authorization-code request with PKCE as a link for an installed app that handles the
 * authorization endpoint.
 */
fun buildAppUri(request: AuthorizationRequest): Uri =
    appendAuthorizationParams(request.authEndpoint.uriBuilder(), request).build()

/**
 * The same request for a browser: the token endpoint's authorization page, with client_type added.
 */
fun buildWebUri(request: AuthorizationRequest): Uri =
    appendAuthorizationParams(request.tokenEndpoint.uriBuilder(), request)
        .appendQueryParameter("client_type", "PRIVATE")
        .build()

/** An endpoint's first three values are the scheme, the host and the (encoded) path, which may be null. */
private fun AuthorizationRequest.Endpoint.uriBuilder(): Uri.Builder =
    Uri.Builder().scheme(authUrl).authority(logoutUrl).apply { redirectUrl?.let { appendEncodedPath(it) } }

private fun appendAuthorizationParams(builder: Uri.Builder, request: AuthorizationRequest): Uri.Builder =
    builder
        .appendQueryParameter("response_type", request.responseType)
        .appendQueryParameter("scope", request.scope)
        .appendQueryParameter("client_id", request.clientId)
        .appendQueryParameter("state", request.pkce.state)
        .appendQueryParameter("nonce", request.pkce.nonce)
        .appendQueryParameter("redirect_uri", request.redirectUri)
        .appendQueryParameter("code_challenge", request.pkce.challenge)
        .appendQueryParameter("code_challenge_method", request.pkce.method)

/**
 * Whether the link is a redirect back from authorization: it carries both the code and the state.
 */
fun Uri.isAuthDeeplink(): Boolean =
    isHierarchical && !getQueryParameter("code").isNullOrEmpty() && !getQueryParameter("state").isNullOrEmpty()
