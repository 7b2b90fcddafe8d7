/*
 * Implements VerificationApi by turning each call into an AuthenticatorRequest and sending it
 * through AuthenticatorApi. Every request uses channel "mapi", authenticator type "pin_srp",
 * device data from the AuthContext, and a client id cut at its first "@". Each method gets headers
 * from the HeaderProvider before the call and passes the raw response back to it afterwards.
 * Failures reach callers as exceptions, either from the parsing helpers or from explicit
 * AuthException throws, and are tagged with an AuthStage.
 */
package inv.feature.auth.core.impl.data.repository

import authcontext.AuthContext
import authenticator.InitialAuthenticator
import authservice.AuthenticatorApi
import com.squareup.moshi.Moshi
import crypto.api.VerificationApi
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.GetAuthenticatorResponse
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.request.AuthenticatorRequest
import inv.feature.auth.service.data.response.AuthenticatorResponse
import app.network.headers2.HeaderProvider
import parsing.parseResponse
import parsing.throwErrorStage

class AuthenticatorRepositoryImpl(
    private val api: AuthenticatorApi,
    private val moshi: Moshi,
    private val storage: HeaderProvider
): VerificationApi {

    /**
     * Registers or replaces the PIN authenticator for a user identified by ouid, putting the pin
     * into the authenticator data; it returns nothing, so success means no exception was raised.
     */
    override suspend fun sendConfirmation(
        authContext: AuthContext,
        pin: String,
        ouid: String,
        clientId: String,
        isUpdate: Boolean,
    ) {
        val headers = storage.buildHeaders(false)
        // The client id is cut at the first "@", so "app@realm" becomes "app", and an id without
        // "@" is sent unchanged; the final "private" argument is always set here.
        val request = AuthenticatorRequest(
            identifier = IdentifierDto(
                type = "ouid",
                data = IdentifierDto.Data(ouid)
            ),
            authenticator = AuthenticatorRequestDto(
                type = "pin_srp",
                data = AuthenticatorRequestDto.Data(pin, null, null)
            ),
            channel = ChannelDto(
                "mapi",
                data = ChannelDto.Data(
                    openIdObject = ChannelDto.Data.OpenIdObject(
                        clientId = clientId.substringBefore("@")
                    ),
                    mobileSdkData = authContext.rawDeviceData,
                    null
                )
            ),
            "private"
        )
        // The isUpdate flag only picks the endpoint, updateAuthenticator when true and
        // createAuthenticator when false; the request body is the same either way.
        val response = if (isUpdate) api.updateAuthenticator(headers, request) else api.createAuthenticator(headers, request)
        // Unlike the other methods, the error check runs before handleResponse, and it is reported
        // under the CREATE_AUTHENTICATOR stage even when the update endpoint was called.
        response.throwErrorStage(AuthStage.CREATE_AUTHENTICATOR, "Second authenticator request isn't successful", moshi)
        storage.handleResponse(response)
    }

    /**
     * Either returns true or throws, and never returns false; callers should treat an
     * AuthException as "not verified".
     */
    override suspend fun isVerified(
        accessToken: String,
        clientId: String,
        authContext: AuthContext,
    ): Boolean {
        val request = buildRequest(
            accessToken = accessToken,
            clientId = clientId.substringBefore("@"),
            authContext = authContext,
            isPrivate = true
        )
        val headers = storage.buildHeaders(false)
        val response = api.getAuthenticator(headers, request)
        storage.handleResponse(response)

        val body = response.parseResponse(AuthStage.GET_AUTHENTICATOR, "/getAuthenticator response error", moshi)
        // Only the first authenticator in the list is examined; an empty list gives null, which
        // fails the check below.
        val result = (body as GetAuthenticatorResponse).authenticator.firstOrNull()
        // For example, a first entry of type "pin_srp" passes, while a null result or any other
        // type leads to the throw.
        val verified = result?.type == "pin_srp"
        if (!verified) {
            throw AuthException(
                AuthStage.GET_AUTHENTICATOR,
                "/getAuthenticator response error",
                null,
                null
            )
        }
        return true
    }

    /**
     * When isPrivate is true, the update endpoint is called and the request is marked "private";
     * otherwise create is called with no marker. Either way the response is parsed as an
     * AuthenticatorResponse under CREATE_AUTHENTICATOR.
     */
    override suspend fun startVerification(
        accessToken: String,
        clientId: String,
        authContext: AuthContext,
        isPrivate: Boolean,
    ): InitialAuthenticator {
        val headers = storage.buildHeaders(false)
        val request = buildRequest(
            accessToken = accessToken,
            clientId = clientId.substringBefore("@"),
            authContext = authContext,
            isPrivate = isPrivate
        )
        val response = if (isPrivate) api.updateAuthenticator(headers, request) else api.createAuthenticator(headers, request)
        storage.handleResponse(response)

        val body = response.parseResponse(AuthStage.CREATE_AUTHENTICATOR, "/createAuthenticator response error", moshi) as AuthenticatorResponse
        // A missing data object or a null publicKey both end in this exception, so a returned
        // InitialAuthenticator always has a key.
        val publicKey = body.authenticator.data?.publicKey ?: throw AuthException(
            AuthStage.CREATE_AUTHENTICATOR,
            "Cannot parse PublicKey from ESA response",
            null,
            null
        )
        return InitialAuthenticator(
            publicKey = publicKey,
            ouid = body.ouid
        )
    }

    /**
     * Identifies the user by access token and sends no authenticator data; callers must already
     * have trimmed clientId.
     */
    private fun buildRequest(
        accessToken: String,
        clientId: String,
        authContext: AuthContext,
        isPrivate: Boolean,
    ): AuthenticatorRequest {
        return AuthenticatorRequest(
            identifier = IdentifierDto(
                type = "access_token",
                data = IdentifierDto.Data(accessToken)
            ),
            authenticator = AuthenticatorRequestDto(
                type = "pin_srp",
                data = null
            ),
            channel = ChannelDto(
                "mapi",
                data = ChannelDto.Data(
                    openIdObject = ChannelDto.Data.OpenIdObject(
                        clientId = clientId
                    ),
                    mobileSdkData = authContext.rawDeviceData,
                    null
                )
            ),
            if (isPrivate) "private" else null
        )
    }
}
