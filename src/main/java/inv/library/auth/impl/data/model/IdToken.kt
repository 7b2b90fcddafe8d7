/*
 * Holds token claims as plain values, with aud defaulting to empty and the Long fields to 0.
 */
package inv.library.auth.impl.data.model

internal data class IdToken(
    val aud: String = "",
    val authTime: Long = 0,
    val exp: Long = 0,
    val iat: Long = 0,
    val iss: String,
    val nonce: String,
    val sid: String,
    val sub: String,
)
