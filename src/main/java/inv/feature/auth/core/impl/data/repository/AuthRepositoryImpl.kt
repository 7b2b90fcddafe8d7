/*
 * Drives the device side of a login and session flow against an authentication API and a separate
 * session API, on behalf of the SecureApi interface. It registers the device's RSA public key to
 * get a client id, exchanges and refreshes tokens, runs both rounds of a PIN-based SRP login, and
 * opens and closes sessions on a host named by the server. Most requests carry a client assertion
 * built the same way: a payload object is serialized with Moshi, base64-encoded and passed to
 * sign, which signs it with the key pair from keyProvider. Headers come from
 * headerProvider.buildHeaders, and parseResponse turns responses into DTOs or errors tagged with
 * an AuthStage. The Authenticate returned by exchangeToken carries the srpM and ouid that
 * verifySignature sends next.
 */
package inv.feature.auth.core.impl.data.repository

import android.util.Base64
import authcontext.AuthContext
import app.auth.session.Authenticate
import app.auth.session.CardRegAuthenticator
import app.auth.session.EfsSsoToken
import app.auth.session.SessionTokens
import app.auth.session.SsoTokenProcessIdPair
import crypto.api.SecureApi
import authservice.AuthenticatorApi
import authservice.EfsSessionApi
import com.squareup.moshi.Moshi
import app.settings.DeviceInfoSource
import app.version.AppVersion
import auth.flags.AuthSettings
import app.network.headers2.HeaderProvider
import inv.feature.auth.core.impl.data.model.AuthenticateJwsPayload
import inv.feature.auth.core.impl.data.model.EfsSsoTokenPayload
import inv.feature.auth.core.impl.data.model.TokenJwsPayload
import inv.feature.auth.crypto.jwt.AccessTokenPayload
import inv.feature.auth.crypto.jwt.IdTokenPayload
import inv.feature.auth.crypto.security.PkceKt.base64Encode
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.dto.ScopeDto
import inv.feature.auth.service.data.request.AuthenticateJwsRequest
import inv.feature.auth.service.data.request.CardRegAuthJwsRequest
import inv.feature.auth.service.data.request.CloseEfsSessionRequest
import inv.feature.auth.service.data.request.CreateEfsSessionRequest
import inv.feature.auth.service.data.request.DeviceInfo
import inv.feature.auth.service.data.request.PublicKey
import inv.feature.auth.service.data.request.RegisterRequest
import inv.feature.auth.service.data.request.TokenJwsRequest
import inv.feature.auth.service.data.request.VerifyRequest
import inv.feature.auth.service.data.response.AuthenticateJwsResponse
import inv.feature.auth.service.data.response.CardRegAuthJwsResponse
import inv.feature.auth.service.data.response.RegisterResponse
import inv.feature.auth.service.data.response.TokenJwsResponse
import inv.feature.auth.service.data.response.VerifyResponse
import inv.library.efs.data.EfsGenericResponseDto
import unnamed.CommonUtils2.Companion.decodeJwtPayload
import app.crypto4.KeyPairProvider
import retrofit2.Response as NetworkResult
import parsing.parseResponse
import srp.CredentialStore
import srp.SrpVerifier
import app.storage2.SettingsStore
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import device.DeviceInfoProvider
import storage.SessionStore

/**
 * Fields are used as follows: configProvider supplies the URL scheme and the environment client
 * id, biometricChecker chooses where exchangeToken reads the subject from, deviceInfoProvider's
 * name goes into session creation, and sessionStore records when a verify succeeded.
 */
internal class AuthRepositoryImpl(
    val authApi: AuthenticatorApi,
    val efsApi: EfsSessionApi,
    val headerProvider: HeaderProvider,
    val keyProvider: KeyPairProvider,
    val moshi: Moshi,
    val credentialStore: CredentialStore,
    val srpVerifier: SrpVerifier,
    val deviceInfoProvider: AppVersion,
    val biometricChecker: AuthSettings,
    val sessionStore: SettingsStore,
    val configProvider: DeviceInfoSource,
) : SecureApi {

    /**
     * Registers the device by sending its RSA public key, device info and raw SDK data to the
     * register endpoint, then returns the clientId parsed from the response; parse failures are
     * reported with stage REGISTER.
     */
    override suspend fun encryptPayload(
        authContext: AuthContext,
        deviceId: String,
        publicKey: RSAPublicKey,
    ): String {
        // BigInteger.toByteArray is big-endian two's complement, so a modulus whose top bit is set
        // gets a leading zero byte; a 2048-bit modulus becomes 257 bytes. The flags give base64url
        // with no padding and no line breaks, so exponent 65537 (bytes 01 00 01) encodes as
        // "AQAB".
        val modulus = Base64.encodeToString(
            publicKey.modulus.toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        val publicExponent = Base64.encodeToString(
            publicKey.publicExponent.toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // A blank device name falls back to the OS type; both are cut to 64 characters, so a name
        // of only spaces is sent as the OS type.
        val name = authContext.deviceData.deviceName.takeIf { it.isNotBlank() }?.take(64)
            ?: authContext.deviceData.osType.take(64)

        // OS version and OS type are each cut to at most 100 characters here, a larger limit than
        // the name.
        val deviceInfo = DeviceInfo(
            deviceId,
            name = name,
            authContext.deviceData.osVersion.take(100),
            authContext.deviceData.osType.take(100),
        )

        // The register call is the only one in this class that builds headers with true; every
        // other caller passes false.
        val headers = headerProvider.buildHeaders(true)

        val request = RegisterRequest(
            channel = ChannelDto(
                "mapi",
                data = ChannelDto.Data(null, mobileSdkData = authContext.rawDeviceData, null)
            ),
            publicKey = PublicKey(
                exponent = publicExponent,
                modulus = modulus,
            ),
            deviceInfo
        )

        val response: NetworkResult<RegisterResponse> = authApi.register(
            headers = headers,
            request
        )
        // handleResponse sees the raw response before parseResponse, so it runs even when parsing
        // later throws.
        headerProvider.handleResponse(response)

        return response.parseResponse(AuthStage.REGISTER, "Cannot get client id from /register response", moshi)
            .clientId
    }

    /**
     * Opens a session on the host named in the ticket. The signed payload pairs the access token
     * with the ticket's SSO token. Nothing is returned; the call succeeds only if require passes.
     */
    override suspend fun saveRecord(ticket: EfsSsoToken, accessToken: String) {
        val data = EfsSsoTokenPayload(accessToken, ticket.ssoToken)
        val jwsJwt = base64Encode(moshi.adapter(EfsSsoTokenPayload::class.java).toJson(data)).sign()
        // Only this log header is sent here; headerProvider is not used for session calls.
        val headers = mapOf(
            "log-UID" to accessToken
        )
        // The scheme comes from the configured API endpoint, but the host comes from the
        // server-issued ticket, so the request can go to a host other than the main API.
        val useCaseUrl = "${configProvider.getEnvironment().endpoints.api.scheme}://${ticket.host}/sm-uko/v3/investor/mobile/session/create"
        val requestBody = CreateEfsSessionRequest(
            jwsJwt,
            deviceInfoProvider.name,
            "android"
        )
        val result = efsApi.createEfsSession(useCaseUrl, headers, requestBody)
        val body: EfsGenericResponseDto<*>? = result.body()
        // require throws IllegalArgumentException when the HTTP status is not successful, the body
        // is missing or its success flag is false.
        require(result.isSuccessful() && body != null && body.success)
    }

    /**
     * Trades an access token for an SSO token using the sso-token grant, and returns it together
     * with the Process-ID response header.
     */
    override suspend fun requestChallenge(
        accessToken: String,
        clientId: String,
        authContext: AuthContext,
    ): SsoTokenProcessIdPair {
        val headers = headerProvider.buildHeaders(false)

        // The payload has no refresh token; it carries the raw device data and a token-exchange
        // block that names the access token type.
        val data = TokenJwsPayload(
            refreshToken = null,
            TokenJwsPayload.Data(
                mobileSdkData = authContext.rawDeviceData,
            ),
            TokenJwsPayload.TokenExchangeData(
                "urn:x-oath:params:oauth:token-type:access-token",
                accessToken = accessToken,
            ),
        )
        val adapter = moshi.adapter(TokenJwsPayload::class.java)
        val jsonContent = adapter.toJson(data)
        val encoded = base64Encode(jsonContent)

        val jwsJwt = encoded.sign()
        val request = TokenJwsRequest(
            grantType = "urn:ietf:params:oauth:grant-type:sso-token",
            clientId = clientId,
            clientAssertionType = "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
            clientAssertion = jwsJwt,
        )
        val result = authApi.tokenJws(headers = headers, request = request)

        val response: TokenJwsResponse = result.parseResponse<TokenJwsResponse>(
            authStage = AuthStage.SSO,
            errorMessage = "Can't extract tokens from response",
            moshi = moshi,
        )

        val ssoToken: String = response.ssoToken
        // A blank SSO token fails here with IllegalArgumentException, not AuthException.
        require(ssoToken.isNotBlank()) { "FAILED TO RETRIEVE SSO TOKEN! token is empty" }

        // Headers.get matches the name case-insensitively and returns null when the header is
        // absent, so processId may be null.
        val processId = result.headers().get("Process-ID")
        return SsoTokenProcessIdPair(ssoToken, processId)
    }

    /**
     * Sends the signed SMS challenge for card registration, with the given initial token as the
     * ouid identifier, and returns the new initial token and nonce from the response.
     */
    override suspend fun fetchProfile(
        jwsJwtSignedChallenge: String,
        initialToken: String,
    ): CardRegAuthenticator {
        // The client id comes from the environment config here, while the other token calls take
        // it as an argument.
        val clientId = configProvider.getEnvironment().endpoints.client_id
        val headers = headerProvider.buildHeaders(false)
        val payload = AuthenticateJwsPayload(
            identifier = IdentifierDto(
                type = "ouid",
                data = IdentifierDto.Data(initialToken)
            ),
            authenticator = AuthenticatorRequestDto(
                type = "sms_otp",
                data = AuthenticatorRequestDto.Data(jwsJwtSignedChallenge, srpA = null, srpM = null),
            ),
            scope = null,
            channel = ChannelDto(
                "mapi",
                data = null,
            )
        )
        // The grant type is "initial_token"; the remaining arguments are passed by position:
        // client id, assertion type, then the signed payload.
        val request = CardRegAuthJwsRequest(
            grantType = "initial_token",
            clientId,
            "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
            base64Encode(moshi.adapter(AuthenticateJwsPayload::class.java).toJson(payload)).sign(),
        )
        val response: NetworkResult<CardRegAuthJwsResponse> =
            authApi.confidentialRegAuthenticateJws(
                headers = headers,
                request = request,
            )
        headerProvider.handleResponse(response)
        return response.parseResponse(
            authStage = AuthStage.CARD_REG_AUTHENTICATE,
            errorMessage = "Cant extract initial token from reg-authenticate-jws response",
            moshi = moshi,
        ).let { card ->
            CardRegAuthenticator(
                initialToken = card.initialToken,
                nonce = card.nonce,
            )
        }
    }

    /**
     * Second SRP round. It sends the client proof srpM for the ouid from exchangeToken, checks the
     * server proof, requires both tokens, then stores the current time.
     */
    override suspend fun verifySignature(
        context: AuthContext,
        authenticate: Authenticate,
        clientId: String,
    ): SessionTokens {
        val headers = headerProvider.buildHeaders(false)
        val authenticator = AuthenticatorRequestDto(
            type = "pin_srp",
            data = AuthenticatorRequestDto.Data(null, srpA = null, srpM = authenticate.srpM),
        )
        val identifier = IdentifierDto(
            type = "ouid",
            data = IdentifierDto.Data(authenticate.ouid),
        )
        val channel = ChannelDto(
            "mapi",
            data = ChannelDto.Data(
                ChannelDto.Data.OpenIdObject(clientId = clientId),
                mobileSdkData = context.rawDeviceData,
                null
            )
        )
        val request = VerifyRequest(
            authenticator = authenticator,
            identifier = identifier,
            channel = channel,
            scope = null,
        )

        val response = authApi.verify(headers = headers, request = request)

        headerProvider.handleResponse(response)

        val response_ = response.parseResponse<VerifyResponse>(
            authStage = AuthStage.VERIFY,
            errorMessage = "Cannot get access token, refresh token from ESA response",
            moshi = moshi,
        )
        // Takes the first "pin_srp" authenticator in the response. If there is none, or it has no
        // srpR, the string "0" is given to verifyServerProof, so the outcome rests on that method.
        val srpR = response_
            .authenticators
            .firstOrNull { authenticator -> authenticator.type == "pin_srp" }
            ?.data
            ?.srpR
            ?: "0"

        // A proof mismatch throws AuthException with the code "srp_R_dont_match" before any token
        // is read.
        if (!srpVerifier.srpClient.verifyServerProof(srpR)) {
            throw AuthException(AuthStage.VERIFY, "srp_R_dont_match", null, null)
        }
        val responseData = response_.data
        // The lazy message of check throws AuthException itself, so callers get that exception and
        // not IllegalStateException. The check passes only if data is present and both tokens are
        // non-empty.
        check(responseData != null && responseData.accessToken.isNotEmpty() && responseData.refreshToken.isNotEmpty()) {
            throw AuthException(
                AuthStage.VERIFY,
                "AccessToken и RefreshToken от метода /verify не были получены",
                null,
                null
            )
        }

        // The time is written in epoch milliseconds, and only after both checks above have passed.
        sessionStore.setStoredTime(System.currentTimeMillis())

        return SessionTokens(
            accessToken = responseData.accessToken,
            refreshToken = responseData.refreshToken,
        )
    }

    /**
     * First SRP round. It resolves the user's subject, sends srpA, reads srpB and salt srpS from
     * the response and computes the client proof from the password. The result carries the ouid
     * from the response, not the locally decoded subject.
     */
    override suspend fun exchangeToken(
        context: AuthContext,
        idToken: String?,
        initialAccessToken: String?,
        srpA: String,
        password: String,
        clientId: String
    ): Authenticate {
        // The access token is used only when the flag is on and that token is present; otherwise
        // idToken is tried. For example, flag on, initialAccessToken null and idToken set means
        // the idToken branch runs. With neither token present it throws.
        val ouid: String = when {
            biometricChecker.isSubFromAccessToken() && initialAccessToken != null -> {
                // decodeJwtPayload extracts the JWT payload text; a parse result of null or a
                // missing sub ends in throwAuthError, whose message has the token text appended.
                moshi.adapter(AccessTokenPayload::class.java)
                    .fromJson(decodeJwtPayload(initialAccessToken))?.sub
                    ?: throwAuthError("Cannot extract payload from initialAccessToken", initialAccessToken)
            }
            idToken != null -> {
                moshi.adapter(IdTokenPayload::class.java)
                    .fromJson(decodeJwtPayload(idToken))?.sub
                    ?: throwAuthError("Cannot extract payload from idToken", idToken)
            }
            else -> throwAuthError("Cannot get idToken or initialAccessToken", "")
        }

        // The identifier type is "sub" here, while verifySignature and fetchProfile send type
        // "ouid".
        val identifier = IdentifierDto(type = "sub", data = IdentifierDto.Data(value = ouid))

        val authenticator = AuthenticatorRequestDto(
            type = "pin_srp",
            data = AuthenticatorRequestDto.Data(null, srpA = srpA, srpM = null),
        )

        val scope = ScopeDto(type = "sberinvestor_full", data = null)

        val channel = ChannelDto(
            "mapi",
            data = ChannelDto.Data(
                ChannelDto.Data.OpenIdObject(clientId = ""),
                mobileSdkData = context.rawDeviceData,
                null
            ),
        )

        val payload = AuthenticateJwsPayload(
            identifier = identifier,
            authenticator = authenticator,
            scope = scope,
            channel = channel,
        )
        val jws = base64Encode(moshi.adapter(AuthenticateJwsPayload::class.java).toJson(payload)).sign()

        val request = AuthenticateJwsRequest(
            clientId,
            "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
            jws,
        )

        val headers = headerProvider.buildHeaders(false)
        val response = authApi.authenticateJws(
            headers = headers,
            request = request
        )
        headerProvider.handleResponse(response)

        val responseBody = response.parseResponse<AuthenticateJwsResponse>(
            authStage = AuthStage.AUTHENTICATE_JWS,
            errorMessage = "Cannot get srp_b, srp_s from ESA response",
            moshi = moshi,
        )

        // Only the first authenticator of type "pin_srp" is used; any missing srpB or srpS is
        // replaced with "0" before computeProof.
        val srpAuthenticator = responseBody
            .authenticators
            .firstOrNull { authenticator -> authenticator.type == "pin_srp" }

        val srpB = srpAuthenticator?.data?.srpB ?: "0"
        val srpS = srpAuthenticator?.data?.srpS ?: "0"

        // computeProof runs on credentialStore.srpClient, whereas verifySignature checks the
        // server proof on srpVerifier.srpClient.
        val srpKey = credentialStore.srpClient.computeProof(
            password,
            srpB,
            srpS
        )

        return Authenticate(
            srpM = srpKey,
            ouid = responseBody.ouid
        )
    }

    /**
     * Refreshes the session with the refresh_token grant; the signed payload holds only the
     * refresh token, with no device data.
     */
    override suspend fun fetchStatus(token: String, clientId: String): SessionTokens {
        val data = TokenJwsPayload(refreshToken = token, null, null)
        val json = moshi.adapter(TokenJwsPayload::class.java).toJson(data)
        val encoded = base64Encode(json)
        val jwsJwt = encoded.sign()

        val request = TokenJwsRequest(
            grantType = "refresh_token",
            clientId = clientId,
            clientAssertionType = "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
            clientAssertion = jwsJwt,
        )

        val headers = headerProvider.buildHeaders(false)
        val response = authApi.tokenJws(headers = headers, request = request)

        headerProvider.handleResponse(response)

        val body = response.parseResponse<TokenJwsResponse>(
            authStage = AuthStage.TOKEN_JWS_REFRESH_TOKEN,
            errorMessage = "Can't extract tokens from response",
            moshi = moshi,
        )
        // Empty tokens are turned into AuthException with stage TOKEN_JWS_REFRESH_TOKEN.
        return body.toSessionTokens(
            authStage = AuthStage.TOKEN_JWS_REFRESH_TOKEN
        )
    }

    /**
     * Same refresh_token grant as fetchStatus, but the payload also carries raw device data and
     * the "BIO.FINGER" marker. Errors are tagged with the biometric-entry stage.
     */
    override suspend fun submitSignature(
        refreshToken: String,
        clientId: String,
        authContext: AuthContext,
    ): SessionTokens {

        val data = TokenJwsPayload(
            refreshToken = refreshToken,
            TokenJwsPayload.Data(
                mobileSdkData = authContext.rawDeviceData,
                "BIO.FINGER",
            ),
            null,
        )
        val encoded = base64Encode(moshi.adapter(TokenJwsPayload::class.java).toJson(data))
        val request = TokenJwsRequest(
            grantType = "refresh_token",
            clientId = clientId,
            clientAssertionType = "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
            clientAssertion = encoded.sign(),
        )
        val headers = headerProvider.buildHeaders(false)
        val response = authApi.tokenJws(headers = headers, request = request)
        headerProvider.handleResponse(response)
        return response
            .parseResponse<TokenJwsResponse>(
                authStage = AuthStage.TOKEN_JWS_BIOMETRIC_ENTRY,
                errorMessage = "Can't extract tokens from response",
                moshi = moshi,
            )
            .toSessionTokens(AuthStage.TOKEN_JWS_BIOMETRIC_ENTRY)
    }

    /**
     * Trades the initial token for an SSO token and host using the "sso_token_ufs" grant; the
     * result has the shape that saveRecord takes.
     */
    override suspend fun fetchRecord(
        initialToken: String,
        clientId: String,
    ): EfsSsoToken {
        val data = TokenJwsPayload(
            refreshToken = null,
            null,
            TokenJwsPayload.TokenExchangeData(
                "urn:x-oath:params:oauth:token-type:access-token",
                accessToken = initialToken
            )
        )
        val jws = base64Encode(moshi.adapter(TokenJwsPayload::class.java).toJson(data)).sign()
        val request = TokenJwsRequest(
            grantType = "sso_token_ufs",
            clientId = clientId,
            clientAssertionType = "urn:ietf:params:oauth:client-assertion-type:jwt-bearer",
            clientAssertion = jws,
        )
        val headers = headerProvider.buildHeaders(false)
        val response = authApi.tokenJws(headers, request)
        return response
            .parseResponse<TokenJwsResponse>(
                authStage = AuthStage.TOKEN_JWS_EFS_TOKEN,
                errorMessage = "Can't extract efs sso token from token-jws response",
                moshi = moshi,
            )
            .let {
                EfsSsoToken(
                    host = it.host,
                    ssoToken = it.ssoToken,
                )
            }
    }

    /**
     * Closes the session on the given domain with a fixed reason text. The success check is the
     * same as in saveRecord, using require.
     */
    override suspend fun deleteKey(workDomain: String) {
        val url = "${configProvider.getEnvironment().endpoints.api.scheme}://${workDomain}/sm-uko/v3/session/logout"
        val request = CloseEfsSessionRequest("Closed by user")
        val result: NetworkResult<EfsGenericResponseDto<String?>> =
            efsApi.closeEfsSession(url = url, request = request)
        val body = result.body()
        require(result.isSuccessful() && body != null && body.success)
    }

    /**
     * Both tokens must be non-empty. The lazy message throws AuthException with the caller's
     * stage, so that exception is what propagates.
     */
    private fun TokenJwsResponse.toSessionTokens(authStage: AuthStage): SessionTokens {
        check(accessToken.isNotEmpty() && refreshToken.isNotEmpty()) {
            throw AuthException(authStage, "Can't extract tokens from response", null, null)
        }
        return SessionTokens(
            accessToken = accessToken,
            refreshToken = refreshToken,
        )
    }

    // Builds a compact RS256 JWS: encoded header, this encoded payload and the signature over both.
    fun String.sign(): String {
        // The header is fixed JSON naming RS256. The receiver must already be the encoded payload,
        // since sign does not encode it; the signing input is header, a dot, then payload.
        val header = base64Encode("{\"typ\":\"JWT\",\"alg\":\"RS256\"}")
        val tempData = "$header.$this"

        // The key pair is fetched from keyProvider on every call, and only its private half is
        // used.
        val keyPair = keyProvider.getKeyPair()
        val privateKey = keyPair.private
        // SHA256withRSA is the algorithm that RS256 in the header names. A new Signature is
        // created per call because Signature objects keep state between initSign, update and sign.
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(privateKey)
        signature.update(tempData.toByteArray(Charsets.UTF_8))
        // The signature is base64url without padding or line breaks, so the result has three
        // dot-separated parts.
        val encoded = Base64.encodeToString(
            signature.sign(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        return "$tempData.$encoded"
    }

    /**
     * Returns Nothing, so it can follow ?: in the when branches. It always tags the error with
     * stage AUTHENTICATE_JWS and joins message and details with a space.
     */
    private fun throwAuthError(message: String, details: String): Nothing =
        throw AuthException(AuthStage.AUTHENTICATE_JWS, "$message $details", null, null)
}
