/*
 * Pairs a public key string with its key identifier as one value.
 */
package app.auth.session

data class PublicKey(
    val publicKey: String,
    val keyId: String
)
