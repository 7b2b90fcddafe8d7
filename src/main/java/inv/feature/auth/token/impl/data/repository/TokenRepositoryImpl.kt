/*
 * Exchanges an authorization code and PKCE verifier for initial tokens: it calls the token
 * endpoint, stores the Process-ID response header, parses the body, then checks the ID token's aud
 * and nonce against the request before returning InitialTokens. Each failure raised here is an
 * AuthException tagged with the TOKEN stage.
 */
package inv.feature.auth.token.impl.data.repository

import app.auth.network.TokenApi
import com.squareup.moshi.Moshi
import parsing.parseResponse
import unnamed.CommonUtils2.Companion.decodeJwtPayload
import inv.feature.auth.crypto.jwt.IdTokenPayload
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.token.impl.data.TokenResponse
import app.auth.AuthorizationRequest
import app.auth.InitialTokens
import app.storage4.PreferenceStore
import app.agreement2.AgreementLoader

/**
 * Репозиторий, отвечающий за получение [InitialTokens]
 *
 */
internal class TokenRepositoryImpl(
    private val api: TokenApi,
    private val processIdStorage: PreferenceStore,
    private val moshi: Moshi,
) : AgreementLoader {

    override suspend fun loadAgreement(
        code: String,
        codeVerifier: String,
        request: AuthorizationRequest,
    ): InitialTokens {

        val tokenResponse = api.requestToken(
            code = code,
            clientId = request.clientId,
            grantType = GRANT_TYPE,
            codeVerifier = codeVerifier,
            redirectUri = request.redirectUri,
        )

        // Runs before parsing, so the header is stored even when the body later fails; a missing
        // header passes null to setRefreshToken.
        processIdStorage.setRefreshToken(tokenResponse.headers()[PROCESS_ID_HEADER])

        val tokenResponseData = tokenResponse.parseResponse<TokenResponse>(
            authStage = AuthStage.TOKEN,
            errorMessage = TOKEN_RESPONSE_ERROR_MESSAGE,
            moshi = moshi,
        )

        val initialAccessToken = tokenResponseData.initialAccessToken
            ?: throwAuthError("initialAccessToken is null")
        // A missing token type becomes an empty string instead of failing, unlike the access and
        // ID tokens.
        val initialTokenType = tokenResponseData.type.orEmpty()
        val idToken = tokenResponseData.idToken
            ?: throwAuthError("idToken is null")

        // Only the JWT payload segment is decoded and mapped; if fromJson returns null, aud and
        // nonce below are null.
        val idTokenPayload = moshi.adapter(IdTokenPayload::class.java)
            .fromJson(decodeJwtPayload(idToken))

        val aud = idTokenPayload?.aud
        // The audience must equal the request's clientId; both checks use the same message, so the
        // caller cannot tell which one failed.
        if (aud != request.clientId) {
            throwAuthError("nonce_or_aud_dont_match")
        }
        if (idTokenPayload?.nonce != request.pkce.nonce) {
            throwAuthError("nonce_or_aud_dont_match")
        }

        return InitialTokens(
            initialAccessToken,
            idToken = idToken,
            initialTokenType,
        )
    }

    private fun throwAuthError(message: String): Nothing {
        throw AuthException(
            AuthStage.TOKEN,
            message,
            null,
            null,
        )
    }

    private companion object {
        const val PROCESS_ID_HEADER = "Process-ID"
        const val GRANT_TYPE = "authorization_code"
        const val TOKEN_RESPONSE_ERROR_MESSAGE = "/token response error"
    }
}
