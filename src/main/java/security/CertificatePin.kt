/*
 * Pairs a name with a pin string, without validating either.
 */
package security

data class CertificatePin(
    val name: String,
    val pin: String
)
