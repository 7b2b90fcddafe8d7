/*
 * Base64url-encodes bytes or UTF-8 strings with Android's Base64, without padding or line breaks,
 * for the segments JwtSignature joins with dots.
 */
@file:JvmName("JwtSignatureKt")

package inv.library.auth.api.domain.model

import android.util.Base64
import kotlin.text.Charsets.UTF_8

private const val FLAGS = Base64.URL_SAFE or
        Base64.NO_WRAP or
        Base64.NO_PADDING

fun toBase64URL(bytes: ByteArray): String = Base64.encodeToString(
    bytes,
    FLAGS
)

fun toBase64URL(string: String) =
    string.toByteArray(UTF_8).run {
        toBase64URL(this)
    }
