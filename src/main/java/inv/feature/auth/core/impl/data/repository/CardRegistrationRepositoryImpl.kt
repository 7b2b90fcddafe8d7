/*
 * Runs the two server calls of card registration, and both use the client_id from the
 * DeviceInfoSource environment and the "mapi" channel. loadSession fetches an encryption key and
 * its id from the server. openSession sends the card PAN, an RSA public key with its id, device
 * data and a freshly generated state and nonce, and returns the identification result. Headers
 * come from the HeaderProvider, and each response is handed back to it before parsing. The class
 * keeps no state between the two calls.
 */
package inv.feature.auth.core.impl.data.repository

import android.util.Base64
import authcontext.AuthContext
import authservice.AuthenticatorApi
import app.auth.session.CardRegIdentificator
import cardreg.EncryptionKey
import com.squareup.moshi.Moshi
import crypto.api.SessionApi
import inv.feature.auth.crypto.security.PkceKt.generateNonce
import inv.feature.auth.crypto.security.PkceKt.generateState
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.request.CardIdentificationRequest
import inv.feature.auth.service.data.request.EncryptKeyRequest
import inv.feature.auth.service.data.request.PublicKey
import inv.feature.auth.service.data.response.CardIdentificationResponse
import inv.feature.auth.service.data.response.EncryptKeyResponse
import java.security.interfaces.RSAPublicKey
import app.network.headers2.HeaderProvider
import parsing.parseResponse
import app.settings.DeviceInfoSource

class CardRegistrationRepositoryImpl(
    private val session: DeviceInfoSource,
    private val storage: HeaderProvider,
    private val api: AuthenticatorApi,
    private val moshi: Moshi
) : SessionApi {

    /**
     * Sends no device data and no OpenID fields; a response that cannot be parsed is reported
     * under CARD_REG_PUBLIC_KEY.
     */
    override suspend fun loadSession(): EncryptionKey {
        val clientId = session.getEnvironment().endpoints.client_id
        val headers = storage.buildHeaders(false)
        val request = EncryptKeyRequest(
            clientId = clientId,
            channel = ChannelDto(
                "mapi",
                data = null
            )
        )
        val response = api.confidentialGetEncryptKey(headers, request)
        storage.handleResponse(response)

        val body = response.parseResponse(AuthStage.CARD_REG_PUBLIC_KEY, "Cannot get public key from ESA response", moshi) as EncryptKeyResponse
        return EncryptionKey(
            publicKey = body.publicKey,
            keyId = body.keyId
        )
    }

    override suspend fun openSession(
        pan: String,
        authContext: AuthContext,
        publicKey: RSAPublicKey,
        publicKeyId: String,
    ): CardRegIdentificator {
        // Each call generates a new state and nonce. The state is checked against the response,
        // and the nonce is handed back to the caller inside the result.
        val state = generateState()
        val nonce = generateNonce()
        val clientId = session.getEnvironment().endpoints.client_id
        // Modulus and exponent are sent as unpadded, unwrapped base64url of
        // BigInteger.toByteArray(). For exponent 65537, the bytes 01 00 01 become "AQAB".
        // toByteArray is two's-complement, so a 2048-bit modulus with its top bit set produces 257
        // bytes, including a leading zero.
        val calculatedPublicKey = PublicKey(
            modulus = Base64.encodeToString(
                publicKey.modulus.toByteArray(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            ),
            exponent = Base64.encodeToString(
                publicKey.publicExponent.toByteArray(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        )
        val headers = storage.buildHeaders(false)
        // The client id goes at the top level, while openIdObject.clientId is null and carries
        // only the state and nonce.
        val request = CardIdentificationRequest(
            clientId,
            publicKey = calculatedPublicKey,
            publicKeyId = publicKeyId,
            identifier = IdentifierDto(
                type = "pan",
                data = IdentifierDto.Data(pan)
            ),
            channel = ChannelDto(
                "mapi",
                data = ChannelDto.Data(
                    openIdObject = ChannelDto.Data.OpenIdObject(
                        clientId = null,
                        state = state,
                        nonce = nonce
                    ),
                    mobileSdkData = authContext.rawDeviceData,
                    null
                )
            )
        )
        val response = api.confidentialRegIdentification(headers, request)
        storage.handleResponse(response)

        val body =
            response.parseResponse(AuthStage.CARD_REG_IDENTIFICATION, "error in card identification response", moshi) as CardIdentificationResponse
        // The server must echo back the state sent with the request
        if (body.state != state) throw AuthException(
            AuthStage.CARD_REG_IDENTIFICATION,
            "states_dont_match",
            null,
            null
        )

        // The ouid, remaining attempts and SMS lifetime are taken from the response, and the nonce
        // is the locally generated one.
        return CardRegIdentificator(
            body.ouid,
            attemptsRemaining = body.attemptsRemaining,
            body.smsLifetime,
            nonce = nonce
        )
    }
}
