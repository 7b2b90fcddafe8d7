/*
 * Obtains tokens by building a request object, serializing it to JSON with the Jackson mapper,
 * signing it as a JWT with the caller's private key and sending it as a client assertion.
 * getSSOPair exchanges a subject token for an SSO token, and updateRefreshToken trades a refresh
 * token for new tokens. Both get their headers from buildHeaders, which adds processId when it is
 * set. Only the refresh path stores a Process-ID from the response, and it clears the value once
 * the result is built.
 */
package inv.library.auth.impl.data

import android.util.Base64
import app.auth.token.AuthApiService
import app.auth.token.TokenApi
import app.settings.DeviceInfoSource
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import retrofit2.Response as ApiResponse
import inv.library.auth.api.domain.exception.AuthorizationException
import inv.library.auth.api.domain.exception.throwInternalError
import inv.library.auth.api.domain.model.AuthorizationStage
import inv.library.auth.impl.data.model.AuthenticateJWSRequest
import inv.library.auth.impl.data.model.TokenJWSPayload
import inv.library.auth.impl.data.model.TokenRequest
import inv.library.auth.impl.data.model.TokenResponse
import inv.library.auth.impl.domain.exception.AuthorizationExceptionHandler
import java.security.PrivateKey
import java.security.Signature
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository(
    private val authApi: TokenApi,
    private val secondaryApi: AuthApiService,
    private val objectMapper: ObjectMapper,
    private val config: DeviceInfoSource,
) {
    /**
     * While set, buildHeaders sends this with every request; updateRefreshToken resets it to null
     * once it is copied into the result.
     */
    private var processId: String? = null

    private val exceptionHandler = AuthorizationExceptionHandler

    /**
     * Returns the SSO token paired with the response's Process-ID header, or its Response-ID
     * header when Process-ID is absent; the second value may be null.
     */
    @Throws(AuthorizationException::class)
    suspend fun getSSOPair(subjectToken: String, clientId: String, tokenData: String, privateKey: PrivateKey) = withContext(Dispatchers.IO) {
        val stage = AuthorizationStage.SSO

        try {
            val rawStep1 = TokenRequest(
                TokenRequest.TokenDataRequest(
                    tokenData
                ),
                tokenExchangeData = TokenRequest.TokenExchangeDataRequest(
                    null,
                    "urn:x-oath:params:oauth:token-type:access-token",
                    subjectToken
                )
            )

            val authenticateJWSRefreshRequest = AuthenticateJWSRequest(
                grantType = "urn:ietf:params:oauth:grant-type:sso-token",
                clientId,
                "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
                signJwt(stage, privateKey, objectMapper.writeValueAsString(rawStep1))
            )

            val response = authApi.authenticateJws(
                headers = buildHeaders(),
                authenticateJWSRequest = authenticateJWSRefreshRequest
            )

            exceptionHandler.handleResponse(response, stage)

            val body = response.body()
            val ssoToken = body?.ssoToken

            // A null body, a null token and a blank token all end here.
            if (ssoToken.isNullOrBlank()) throwInternalError(stage, "FAILED TO RETRIEVE SSO TOKEN! token = \"$ssoToken\"")

            ssoToken to (response.raw().header("Process-ID") ?: response.raw().header("Response-ID"))
        } catch(e: Exception) {
            // AuthorizationException is rethrown as is; any other exception becomes an internal
            // error carrying e.message, which reads "null" when the message is missing.
            if (e !is AuthorizationException) {
                e.printStackTrace()
                throwInternalError(stage, e.message.toString())
            } else throw e
        }
    }

    @Throws(AuthorizationException::class)
    suspend fun updateRefreshToken(refreshToken: String, clientId: String, userId: String?, privateKey: PrivateKey) = withContext(Dispatchers.IO) {
        val stage = AuthorizationStage.TOKEN_REFRESH

        try {
            // The user id goes into the payload only when userId is given; otherwise the payload
            // holds just the refresh token.
            val assertionData = if (userId != null) {
                TokenJWSPayload.TokenJWSAssertionData(
                    userId,
                    "BIO.FINGER"
                )
            } else null

            val rawStep2 = TokenJWSPayload(
                refreshToken = refreshToken,
                assertionData
            )

            val jwsCreateAccessTokenRequest = AuthenticateJWSRequest(
                grantType = "refresh_token",
                clientId,
                "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
                signJwt(stage, privateKey, objectMapper.writeValueAsString(rawStep2))
            )

            val response = authApi.authenticateJwsRetry(
                headers = buildHeaders(),
                jwsCreateAccessTokenRequest
            )

            // This runs before handleResponse, so a Process-ID from a response that handleResponse
            // rejects stays set and goes out with the next request.
            saveProcessId(response)

            exceptionHandler.handleResponse(response, stage)

            val body = response.body()

            // Token values are null when the body is null; processId is copied into the Triple
            // first and then cleared.
            Triple(
                body?.accessToken,
                body?.refreshToken,
                processId
            ).also { processId = null }
        } catch(e: Exception) {
            if (e !is AuthorizationException) {
                e.printStackTrace()
                throwInternalError(stage, e.message.toString())
            } else throw e
        }
    }

    /**
     * A new random Rq-Uid is made on every call; the map has one entry when processId is null and
     * two when it is set.
     */
    private fun buildHeaders(): MutableMap<String, String> {
        return mutableMapOf(
            "Rq-Uid" to UUID.randomUUID().toString()
        ).apply {
            processId?.let { processId ->
                put("Process-ID", processId)
            }
        }
    }

    /** Builds a compact RS256-signed JWT from the given JSON payload. */
    private fun AuthRepository.signJwt(stage: AuthorizationStage, key: PrivateKey, payload: String): String {
        try {
            val charset = Charsets.UTF_8

            // This is unpadded URL-safe Base64 without line breaks, the form a compact JWT needs;
            // Android's default flags would add '=' padding and newlines.
            val header = Base64.encodeToString(
                """{"typ":"JWT","alg":"RS256"}""".toByteArray(charset),
                Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
            )

            val payloadBase64 = Base64.encodeToString(
                payload.toByteArray(charset),
                Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
            )

            val signedValue = "$header.$payloadBase64"

            // The signature covers exactly the encoded text header.payload, so those parts must
            // not change after this point.
            val signature = Signature.getInstance("SHA256withRSA").apply {
                initSign(key)
                update(signedValue.toByteArray(charset))
            }.let { sign ->
                Base64.encodeToString(
                    sign.sign(),
                    Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
                )
            }

            return """$header.$payloadBase64.$signature"""
        } catch(e: Exception) {
            if (e !is AuthorizationException) {
                e.printStackTrace()
                throwInternalError(stage, e.message.toString())
            } else throw e
        }
    }

    private fun saveProcessId(response: ApiResponse<*>) {
        // The first Process-ID seen is kept, and later responses do not overwrite it until it is
        // cleared.
        if (processId == null) {
            processId = response.raw().header("Process-ID")
        }
    }

    /**
     * Maps the JSON keys DeviceName, DeviceSystemVersion and DeviceSystemName to these properties;
     * extra keys are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class DeviceInfo @JsonCreator constructor(
        @JsonProperty("DeviceName") val name: String,
        @JsonProperty("DeviceSystemVersion") val version: String,
        @JsonProperty("DeviceSystemName") val system: String
    )
}
