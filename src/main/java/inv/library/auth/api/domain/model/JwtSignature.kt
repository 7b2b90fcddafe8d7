/*
 * Builds a JWT string. Builder serializes the header map and the payload to JSON with Jackson and
 * base64url-encodes each one. build() then fills in defaults and creates a JwtSignature. create()
 * joins the parts with dots and appends an HMAC-SHA256 signature when a secret is set.
 */
package inv.library.auth.api.domain.model

import com.fasterxml.jackson.databind.ObjectMapper
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets.UTF_8

class JwtSignature private constructor(
    private val header: String,
    private val payload: String,
    private val secret: String,
) {

    /**
     * Signs the already encoded text "header.payload" rather than the raw JSON, using the secret's
     * UTF-8 bytes as the HMAC key, then base64url-encodes the MAC.
     */
    private fun createHash(): String {
        val algorithm = "HmacSHA256"
        val concat = "$header.$payload"

        return Mac.getInstance(algorithm)
            .also { mac ->
                mac.init(SecretKeySpec(secret.toByteArray(UTF_8), algorithm))
            }
            .doFinal(concat.toByteArray(UTF_8))
            .run(::toBase64URL)
    }

    /**
     * An empty secret gives a two-segment token, header.payload, with no trailing dot and no
     * signature.
     */
    fun create(): String = if (secret.isNotEmpty()) {
        val hasher = createHash()
        "$header.$payload.$hasher"
    } else {
        "$header.$payload"
    }

    class Builder(private val objectMapper: ObjectMapper) {

        companion object {
            const val defaultPayload = "{}"

            private val defaultHeader = mapOf(
                HeaderType.ALG.value to "HS256",
                HeaderType.TYP.value to "JWT",
            )
        }

        /**
         * Both stay null until a setter runs, and build() checks this to decide whether to apply
         * the defaults.
         */
        private var rawHeader: String? = null
        private var rawPayload: String? = null
        /**
         * Starts empty, so a builder without setSecret produces an unsigned token.
         */
        private var secret: String = ""

        fun setHeader(header: Map<String, String>): Builder {
            rawHeader = toBase64URL(objectMapper.writeValueAsString(header))
            return this
        }

        fun setPayload(payload: PayloadData): Builder {
            rawPayload = toBase64URL(objectMapper.writeValueAsString(payload))
            return this
        }

        fun setSecret(secret: String): Builder {
            this.secret = secret
            return this
        }

        fun build(): JwtSignature {
            if (rawHeader == null)
                setHeader(defaultHeader)
            if (rawPayload == null)
                // The default "{}" is encoded directly rather than through the ObjectMapper.
                rawPayload = toBase64URL(defaultPayload)

            return JwtSignature(
                header = rawHeader?.let { it } ?: "",
                payload = rawPayload?.let { it } ?: "",
                secret = secret
            )
        }
    }
}
