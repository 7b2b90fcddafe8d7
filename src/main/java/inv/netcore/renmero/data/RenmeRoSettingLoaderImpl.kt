/*
 * Downloads a signed JWT from a given URL, checks its RSA signature against a public key embedded
 * in the class, and turns the verified JSON payload into RenmeRoSettings. loadRenmeRoSettings runs
 * on the IO dispatcher and fetches the body with a client from clientProvider. It splits the
 * compact form into Base64URL parts by hand and accepts only the three-part signed form. The
 * payload is parsed as TlsPayloadDto with Moshi and handed to the mapper. A bad signature raises
 * JwtVerifyException, and a malformed token raises ParseException.
 */
package inv.netcore.renmero.data

import com.nimbusds.jose.crypto.RSASSAVerifier
import com.nimbusds.jose.util.Base64URL
import com.nimbusds.jwt.SignedJWT
import com.squareup.moshi.Moshi
import logging.Logger2
import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.text.ParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ibo.presentation.TlsAndDetailsConverter
import ru.melrano.mobile.core.observable.JwtVerifyException
import x71.PinningRepository
import app.network.tls2.RenmeRoSettings
import okhttp3.OkHttpClient
import okhttp3.Request
import com.dynatrace.android.callback.d_2

/**
 * clientProvider is called on every load, so each request uses whatever client it returns at that
 * moment.
 */
class RenmeRoSettingLoaderImpl(
    private val clientProvider: () -> OkHttpClient,
    private val moshi: Moshi,
    private val mapper: TlsAndDetailsConverter
) : PinningRepository {

    /**
     * Built once, on first use inside loadRenmeRoSettings, so an encoding the KeyFactory cannot
     * read would throw there rather than at construction.
     */
    private val publicKey: RSAPublicKey by lazy {
        val publicKeyString = "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA8LyVUESgRTjP4DJQp5sL\n" +
                "7s+ZNn0EINgTFlw1hXovo/DdqO2JUZa/cid4yve8hj1YScUwgow5YU1/f7MglBvu\n" +
                "p/zJ8Te3GhTwbDU7pVZn2/AukbrnnempwQDw5e26dd618XAXS3nGWnJ/QmfSEjrR\n" +
                "fclZYV81IyaMZFvMOY1rcDwzEfy9qRfHI2TKC+cQi2HXIFsUth1wBzmOWDc4S+VU\n" +
                "nT7+cJH5k9O1d3jU1fljGCwV6n5gIucwZjHElo9HmjkOofXwIBWCgbvJ5XdAcQTp\n" +
                "qiv6c/ux/Hzc0PVyaOGGLcUtEjIuxu5L0Gtk/OlHADOktw7d3tpIchmGeoFR47lN\n" +
                "CH5XXFvKaLjL7aYjZs4uexGWnICfZRHXH9L3nRCxMdyb4S4O+N8dEyIllBcQoVm4\n" +
                "mQgWdr/h4CMUyXPXjXYx3P8kacgdqc2QmrcpVEXcMYcipUHawRZz4Hmq/1JJNtM3\n" +
                "z6Di7tp89ZmZ8PGQpjdTYrTagBjp53KzHRhX28tbBVj6e+VXtonOp0Q1jXEecE/N\n" +
                "mlyY/Zqcs5rB84AKgeNMebvV/TuFHazg8PQKHym11znr+gwbrGS9iT/Y5RX1R/7A\n" +
                "7SnwwUPtQ8OMOEG9QGlx2GeI/n2CHWOYdab2SvdtJTqlXwmXppzMcBMVcTElZ0OY\n" +
                "MY1R23tbLKtISqobQjHhKe0CAwEAAQ=="

        val publicKeyBytes = publicKeyString.toByteArray()
        val decodedByte = Base64.decode(publicKeyBytes, Base64.DEFAULT)
        // X509EncodedKeySpec expects the decoded bytes to be a SubjectPublicKeyInfo structure.
        val keySpec = X509EncodedKeySpec(decodedByte)
        // An RSA KeyFactory yields an RSA public key, which is the type RSASSAVerifier takes.
        KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(keySpec) as RSAPublicKey
    }

    override suspend fun loadRenmeRoSettings(jwtSource: String): RenmeRoSettings =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(jwtSource).build()

            Logger2.root.debug("jwtSource request: $request")
            val response = clientProvider().newCall(request).execute()
            // use closes the response in every case. A non-success status or a missing body
            // becomes an empty string, which then fails the first delimiter check with
            // ParseException instead of surfacing as an HTTP error.
            val body = response.use { r -> r.takeIf { it.isSuccessful }?.body?.string() } ?: ""
            Logger2.root.debug("jwtSource: $body")

            // Splits the compact serialization into its Base64URL parts
            val serialized = body.trim { it <= ' ' }
            // Each part runs between consecutive dots. For "a.b.c" the dots are at 1 and 3, there
            // is no third dot, and the parts are "a", "b" and "c".
            val firstDot = serialized.indexOf(".")
            if (firstDot == -1) {
                throw ParseException("Invalid serialized unsecured/JWS/JWE object: Missing part delimiters", 0)
            }
            val secondStart = firstDot + 1
            val secondDot = serialized.indexOf(".", secondStart)
            if (secondDot == -1) {
                throw ParseException("Invalid serialized unsecured/JWS/JWE object: Missing second delimiter", 0)
            }
            val thirdStart = secondDot + 1
            val thirdDot = serialized.indexOf(".", thirdStart)
            // No third dot gives the three-part JWS shape. Four dots give the five-part JWE shape,
            // and any further dot is rejected.
            val parts = if (thirdDot == -1) {
                arrayOf(
                    Base64URL(serialized.substring(0, firstDot)),
                    Base64URL(serialized.substring(secondStart, secondDot)),
                    Base64URL(serialized.substring(thirdStart))
                )
            } else {
                val fourthStart = thirdDot + 1
                val fourthDot = serialized.indexOf(".", fourthStart)
                if (fourthDot == -1) {
                    throw ParseException("Invalid serialized JWE object: Missing fourth delimiter", 0)
                }
                if (serialized.indexOf(".", fourthDot + 1) != -1) {
                    throw ParseException("Invalid serialized unsecured/JWS/JWE object: Too many part delimiters", 0)
                }
                arrayOf(
                    Base64URL(serialized.substring(0, firstDot)),
                    Base64URL(serialized.substring(secondStart, secondDot)),
                    Base64URL(serialized.substring(thirdStart, thirdDot)),
                    Base64URL(serialized.substring(fourthStart, fourthDot)),
                    Base64URL(serialized.substring(fourthDot + 1))
                )
            }
            // Only the three-part branch passes here, so a five-part JWE that split correctly is
            // still rejected.
            if (parts.size != 3) {
                throw ParseException("Unexpected number of Base64URL parts, must be three", 0)
            }
            // The arguments are the header, payload and signature, in that order.
            val jwsObject = SignedJWT(parts[0], parts[1], parts[2])

            // Verifies the signature against the pinned public key
            val verifier = RSASSAVerifier(publicKey)
            // JWSObject.verify checks the signed or verified state and switches to VERIFIED under
            // one lock on jwsObject; a failure during verification surfaces as JOSEException.
            val verified = jwsObject.verify(verifier)
            if (verified) {
                // requireNotNull throws IllegalArgumentException if the payload is the JSON
                // literal null. The cast then raises ClassCastException if the mapper returns
                // anything other than RenmeRoSettings.
                return@withContext requireNotNull(
                    moshi
                        .adapter(TlsPayloadDto::class.java)
                        .fromJson(jwsObject.payload.toString())
                )
                    .let { payload ->
                        mapper.convert(payload) as RenmeRoSettings
                    }
            } else {
                throw JwtVerifyException()
            }
        }

    private companion object {
        /**
         * The algorithm name passed to KeyFactory.getInstance when building publicKey.
         */
        private const val RSA_ALGORITHM = "RSA"
    }

}
